package com.zendavia.jedy_core_sdk.data.models;

import androidx.annotation.Keep;

import com.google.android.gms.internal.ads.dk;

import hc.s1_2;
import hc.t1_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import lc.r_2;

import rb.h_2;

@Keep
final class LocalDateTimeSerializer implements KSerializer<lc.g_2> {

	public static final LocalDateTimeSerializer INSTANCE = new LocalDateTimeSerializer();

	private final static SerialDescriptor descriptor;

	static {
		final fc.d_2.g_2 kind = fc.d_2.g_2.a;
		h_2.e(kind, "kind");

		// The serial name must not be blank and must not clash with a built-in serializer name;
		// either case fails class initialization.
		if (xb.h_2.Q("LocalDateTime")) {
			throw new IllegalArgumentException("Blank serial names are prohibited".toString());
		}

		for (final vb.b_2 t : t1_2.a.keySet()) {
			final String name = t.b();
			h_2.b(name);
			final String shortName = t1_2.a(name);
			if ("LocalDateTime".equalsIgnoreCase("kotlin." + shortName) || "LocalDateTime".equalsIgnoreCase(shortName)) {
				throw new IllegalArgumentException(xb.d_2.P("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name LocalDateTime there already exist " + t1_2.a(shortName) + "Serializer.\n                Please refer to SerialDescriptor documentation for additional information.\n            "));
			}
		}

		descriptor = new s1_2("LocalDateTime", kind);
	}

	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	public final lc.g_2 deserialize(Decoder decoder) {
		h_2.e(decoder, "decoder");

		final long millis = decoder.f();
		// Split the epoch millis into whole seconds and the remaining nanoseconds
		final long seconds = dk.q(millis, 1000L);
		// Floor modulo keeps the nanosecond part in 0..999,000,000 for negative millis, e.g. -1500
		// gives seconds -2 and 500,000,000 nanos.
		final long l = 1000;
		final lc.e_2 instant = lc.e_2.s((int) ((millis % l + l) % l) * 1000000, seconds);
		final r_2 zone = r_2.v;
		dk.u(instant, "instant");
		dk.u(zone, "zone");
		final qc.f_2.a_2 rules = new qc.f_2.a_2(zone);
		return lc.g_2.J(instant.q, instant.r, rules.q);
	}

	public final void serialize(Encoder encoder, lc.g_2 value) {
		h_2.e(encoder, "encoder");
		h_2.e(value, "value");
		// Must use the same zone as deserialize, or values shift by the zone offset on each round
		// trip.
		final long millis = value.z(r_2.v).A();
		encoder.O(millis);
	}

	private LocalDateTimeSerializer() {}

}
