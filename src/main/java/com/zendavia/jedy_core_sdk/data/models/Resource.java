package com.zendavia.jedy_core_sdk.data.models;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * State holder with four cases: Initial, Loading, Success and Error.
 */
public abstract class Resource<T> {

	public final T getData() {
		// Returns data only for Success; every other state yields null, as does a Success holding
		// null.
		return this instanceof Success<?> ? (T) ((Success<?>) this).data : null;
	}

	public static final class Initial extends Resource {

		public static final Initial INSTANCE = new Initial();

	}

	public static final class Loading extends Resource {

		public static final Loading INSTANCE = new Loading();

	}

	public static final class Success<T> extends Resource<T> {

		public final T data;

		public Success(T data) {
			this.data = data;
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}

			if (!(obj instanceof Success)) {
				return false;
			}
			{
				final Success<?> success_0 = (Success<?>) obj;
				if (!Intrinsics.areEqual(data, success_0.data)) {
					return false;
				} else {
					return true;
				}
			}
		}

		@Override
		public final int hashCode() {
			final T data_0 = data;
			// Data may be null, which hashes to 0 to match equals.
			int hashCode = data_0 == null
					? 0
					: data_0.hashCode();
			return hashCode;
		}

		@NonNull
		@SuppressLint("DefaultLocale")
		@Override
		public final String toString() {
			return String.format("Success(data=%s", data) + ")";
		}

	}

	public static final class Error extends Resource {

		public final Throwable error;

		/**
		 * An Error always carries a non-null throwable.
		 */
		public Error(Throwable error) {
			Intrinsics.checkNotNullParameter(error, "error");

			this.error = error;
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}

			if (!(obj instanceof Error)) {
				return false;
			}
			{
				final Error error_0 = (Error) obj;
				if (!Intrinsics.areEqual(error, error_0.error)) {
					return false;
				} else {
					return true;
				}
			}
		}

		@Override
		public final int hashCode() {
			int hashCode = error.hashCode();
			return hashCode;
		}

		@NonNull
		@SuppressLint("DefaultLocale")
		@Override
		public final String toString() {
			return String.format("Error(error=%s", error) + ")";
		}

	}

	@NonNull
	@Override
	public String toString() {
		// Initial and Loading are singletons, so comparison against INSTANCE identifies them.
		if (Intrinsics.areEqual(this, Initial.INSTANCE)) {
			return "Initial";
		} else if (this instanceof Success<?>) {
            return "Success[data=" + ((Success<?>) this).data + "]";
        } else if (this instanceof Error) {
            final Throwable exception = ((Error) this).error;
            final String message = exception.getMessage();
            // Shows the throwable's message, falling back to its toString when the message is
            // null.
            return "Error[exception=" + (message == null
                    ? exception.toString()
                    : message) + "]";
        } else if (Intrinsics.areEqual(this, Loading.INSTANCE)) {
			return "Loading";
		} else {
			// Reached only by a subclass outside the four known cases.
			throw new kotlin.NoWhenBranchMatchedException();
		}
	}
}
