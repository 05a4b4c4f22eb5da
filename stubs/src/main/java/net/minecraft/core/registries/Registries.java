// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.*;

public final class Registries {
	public static final ResourceKey<?> ITEM = registry("item"), RECIPE = registry("recipe"), LOOT_TABLE = registry("loot_table");

	private static ResourceKey<?> registry(String name) {
		return new ResourceKey<>(Identifier.parse("root"), Identifier.parse(name));
	}
}
