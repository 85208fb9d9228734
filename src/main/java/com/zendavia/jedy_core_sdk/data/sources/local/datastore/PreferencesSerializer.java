/*
 * Serializes the Preferences model to and from bytes for the data store using the default
 * kotlinx.serialization ProtoBuf format. readFrom drains the whole stream into memory before
 * decoding. writeTo encodes to a byte array and writes it in one call. getDefaultValue supplies a
 * fresh Preferences when nothing is stored. Exceptions reach the caller as the same object,
 * unwrapped.
 */
package com.zendavia.jedy_core_sdk.data.sources.local.datastore;

import androidx.annotation.Keep;
import androidx.datastore.core.Serializer;

import com.zendavia.jedy_core_sdk.data.models.Preferences;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.protobuf.ProtoBuf;

@Keep
final class PreferencesSerializer implements Serializer<Preferences> {

	public static final PreferencesSerializer INSTANCE = new PreferencesSerializer();

	private static final int DEFAULT_BUFFER_SIZE = 8192;

	public final Object readFrom(InputStream input, Continuation<? super Preferences> continuation) {
		try {
			final ProtoBuf format = ProtoBuf.Default;
			Intrinsics.checkNotNullParameter(input, "<this>");

			// Initial capacity is the larger of 8192 and input.available(); available() is only an
			// estimate, so the loop below still reads to the true end.
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(DEFAULT_BUFFER_SIZE, input.available()));
			final byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];

			int i;

			// read returns -1 at end of stream, which ends the loop; a read of 0 bytes just
			// appends nothing.
			while ((i = input.read(buffer)) >= 0) {
				byteArrayOutputStream.write(buffer, 0, i);
			}

			final byte[] bytes = byteArrayOutputStream.toByteArray();
			Intrinsics.checkNotNullExpressionValue(bytes, "buffer.toByteArray()");

			// The serializer is looked up by the Preferences type from the format's module on each
			// call, and a decoding failure on malformed bytes is caught below.
			return format.decodeFromByteArray(SerializersKt.serializer(format.getSerializersModule(), Reflection.typeOf(Preferences.class)), bytes);
		} catch (Throwable thrown) {
			// rethrow never returns and throws the original Throwable itself; the outer throw only
			// gives Java's flow checks a terminating statement.
			throw rethrow(thrown);
		}
	}

	public final Object writeTo(Preferences preferences, OutputStream output, Continuation<? super Unit> continuation) {
		final ProtoBuf format = ProtoBuf.Default;

		final byte[] bytes = format.encodeToByteArray(SerializersKt.serializer(format.getSerializersModule(), Reflection.typeOf(Preferences.class)), preferences);
		try {
			output.write(bytes);
		} catch (IOException thrown) {
			throw rethrow(thrown);
		}

		// Unit.INSTANCE is returned as the completed result the continuation-based contract
		// expects, since this method never suspends.
		return Unit.INSTANCE;
	}

	public final Preferences getDefaultValue() {
		// Value used when no stored preferences exist: every field at its default.
		return new Preferences();
	}

	private PreferencesSerializer() {}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so it never fails; because T is inferred as
		// RuntimeException at call sites, checked exceptions pass through undeclared.
		throw (T) thrown;
	}

}
