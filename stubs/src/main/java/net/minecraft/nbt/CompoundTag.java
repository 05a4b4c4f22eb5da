// Stand-in for Minecraft's CompoundTag, holding the string entries that are used.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
	private final Map<String, String> strings = new HashMap<>();

	public void putString(String key, String value) { strings.put(key, value); }

	public String getStringOr(String key, String fallback) { return strings.getOrDefault(key, fallback); }
}
