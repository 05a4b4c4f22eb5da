// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
	A decode(JsonElement json);

	default MapCodec<A> fieldOf(String name) {
		return json -> decode(json.get(name));
	}

	static Codec<Float> floatRange(float min, float max) {
		return json -> {
			float value = json.getAsFloat();
			// Throws here, unlike DataFixerUpper, whose floatRange gives an error result instead.
			if (value < min || value > max) {
				throw new IllegalArgumentException("Value " + value + " outside of range [" + min + ":" + max + "]");
			}
			return value;
		};
	}
}
