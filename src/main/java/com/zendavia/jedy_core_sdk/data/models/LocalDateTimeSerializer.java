/*
 * Converts LocalDateTime values to and from a single long count of milliseconds since the epoch,
 * reading the date-time as UTC, for use with kotlinx.serialization. The descriptor declares the
 * value as a primitive long. The constructor is private, so the shared INSTANCE is the only
 * object.
 */
package com.zendavia.jedy_core_sdk.data.models;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.jdk8.Jdk8Methods;

@Keep
final class LocalDateTimeSerializer implements KSerializer<LocalDateTime> {

	public static final LocalDateTimeSerializer INSTANCE = new LocalDateTimeSerializer();

	private final static SerialDescriptor descriptor;

	static {
		descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.LONG.INSTANCE);
	}

	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	public final LocalDateTime deserialize(Decoder decoder) {
		Intrinsics.checkNotNullParameter(decoder, "decoder");

		final long millis = decoder.decodeLong();
		// Split the epoch millis into whole seconds and the remaining nanoseconds
		final long seconds = Jdk8Methods.floorDiv(millis, 1000L);
		// floorDiv and the (m % 1000 + 1000) % 1000 step keep negative values correct: for -1500
		// ms, seconds is -2 and the nanosecond part is 500,000,000, giving -1.5 s.
		final Instant instant = Instant.ofEpochSecond(seconds, (int) ((millis % 1000L + 1000L) % 1000L) * 1000000);
		return LocalDateTime.ofInstant(instant, ZoneOffset.UTC);
	}

	public final void serialize(Encoder encoder, LocalDateTime value) {
		Intrinsics.checkNotNullParameter(encoder, "encoder");
		Intrinsics.checkNotNullParameter(value, "value");
		// Sub-millisecond precision is dropped, so a round trip truncates nanoseconds to whole
		// milliseconds; toEpochMilli throws ArithmeticException if the instant is too far out to
		// fit in a long.
		final long millis = value.toInstant(ZoneOffset.UTC).toEpochMilli();
		encoder.encodeLong(millis);
	}

	private LocalDateTimeSerializer() {}

}
