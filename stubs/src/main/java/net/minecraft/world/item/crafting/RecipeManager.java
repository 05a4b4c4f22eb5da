// Stand-in for Minecraft's RecipeManager: finds data/<namespace>/recipe/<path>.json on the class path.
package net.minecraft.world.item.crafting;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;

public class RecipeManager {
	/**
	 * The holder's value is raw recipe JSON, not a parsed recipe as in Minecraft.
	 */
	public Optional<RecipeHolder<?>> byKey(ResourceKey<?> key) {
		return Optional.ofNullable(getClass().getResource("/data/" + key.location().getNamespace() + "/recipe/" + key.location().getPath() + ".json"))
				.map(recipe -> new RecipeHolder<>(key, MinecraftServer.read(recipe)));
	}
}
