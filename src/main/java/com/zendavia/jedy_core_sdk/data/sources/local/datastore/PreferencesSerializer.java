package com.zendavia.jedy_core_sdk.data.sources.local.datastore;

import androidx.annotation.Keep;
import androidx.appcompat.widget.n_2;

import com.zendavia.jedy_core_sdk.data.models.Preferences;

import fb.u_2;

import ib.d_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import rb.h_2;
import rb.t_2;
import rb.w_2;

import w0.m_2;

@Keep
final class PreferencesSerializer implements m_2<Preferences> {

	public static final PreferencesSerializer INSTANCE = new PreferencesSerializer();

	private static final int DEFAULT_BUFFER_SIZE = 8192;

	public final Object readFrom(InputStream input, d_2<? super Preferences> continuation) {
		try {
			final jc.a_2 format = jc.a_2.c;
			h_2.e(input, "<this>");

			// Pre-sizes the buffer to at least 8192 bytes or the bytes already available,
			// whichever is larger.
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(DEFAULT_BUFFER_SIZE, input.available()));
			final byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];

			int i;

			// Reads until end of stream, so an empty file gives an empty byte array for decoding.
			while ((i = input.read(buffer)) >= 0) {
				byteArrayOutputStream.write(buffer, 0, i);
			}

			final byte[] bytes = byteArrayOutputStream.toByteArray();
			h_2.d(bytes, "buffer.toByteArray()");

			return format.a(n_2.D(format.b, new w_2(t_2.a(Preferences.class), Collections.emptyList())), bytes);
		} catch (Throwable thrown) {
			// Any decoding failure propagates unchanged, including checked exceptions.
			throw rethrow(thrown);
		}
	}

	public final Object writeTo(Preferences t, OutputStream output, d_2<? super u_2> continuation) throws IOException {
		final jc.a_2 format = jc.a_2.c;

		final byte[] bytes = format.b(n_2.D(format.b, new w_2(t_2.a(Preferences.class), Collections.emptyList())), t);
		output.write(bytes);

		return u_2.a;
	}

	public final Preferences getDefaultValue() {
		// Value used when no stored preferences exist; mostly null, false and 0, with 0xffff in
		// one int field.
		return new Preferences(null, null, null, false, false, null, 0, 0, 0, 0, null, 0, null, null, 0, false, 0xffff, null);
	}

	private PreferencesSerializer() {}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
