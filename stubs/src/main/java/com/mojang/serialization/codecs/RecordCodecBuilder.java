// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public interface RecordCodecBuilder<O, F> {
	F decode(JsonObject json);

	static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	final class Instance<O> {
	}

	record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
		public <C> P3<O, A, B, C> and(RecordCodecBuilder<O, C> c) {
			return new P3<>(a, b, c);
		}
	}

	record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
		public MapCodec<O> apply(Instance<O> instance, Function3<A, B, C, O> factory) {
			// Only decodes, reading each field from the same object; DataFixerUpper's builder also
			// encodes.
			return json -> factory.apply(a.decode(json), b.decode(json), c.decode(json));
		}
	}
}
