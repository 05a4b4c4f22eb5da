// Stand-in for NeoForge's NeoForgeRegistries.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.*;

public final class NeoForgeRegistries {
	public static final class Keys {
		public static final ResourceKey<?> GLOBAL_LOOT_MODIFIER_SERIALIZERS = new ResourceKey<>(Identifier.parse("root"),
				Identifier.parse("neoforge:global_loot_modifier_serializers"));
	}
}
