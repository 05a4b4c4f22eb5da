// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.Supplier;

public record ModConfigSpec(List<IntValue> values) {
	/** A value that is missing, not a number or out of its range gives the default. */
	public void load(Properties file) {
		for (IntValue value : values) {
			try {
				int read = Integer.parseInt(file.getProperty(value.path, "").strip());
				value.value = read >= value.min && read <= value.max ? read : value.defaultValue;
			} catch (NumberFormatException e) {
				value.value = value.defaultValue;
			}
		}
	}

	public static class Builder {
		private final List<IntValue> values = new ArrayList<>();

		/**
		 * Drops the text, while NeoForge writes it into the config file.
		 */
		public Builder comment(String comment) { return this; }

		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			IntValue value = new IntValue(path, defaultValue, min, max);
			values.add(value);
			return value;
		}

		public ModConfigSpec build() { return new ModConfigSpec(values); }
	}

	public static class IntValue implements Supplier<Integer> {
		private final String path;
		private final int defaultValue, min, max;
		private int value;

		private IntValue(String path, int defaultValue, int min, int max) {
			this.path = path;
			this.defaultValue = value = defaultValue;
			this.min = min;
			this.max = max;
		}

		/**
		 * Gives the default before any load, while NeoForge throws then.
		 */
		@Override
		public Integer get() { return value; }
	}
}
