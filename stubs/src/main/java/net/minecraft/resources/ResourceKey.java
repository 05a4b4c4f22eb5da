// Stand-in for Minecraft's ResourceKey.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier registry, Identifier location) {
	/**
	 * Each call gives a new key object, unlike Minecraft, which interns keys so that equal keys
	 * are the same object.
	 */
	public static <T> ResourceKey<T> create(ResourceKey<?> registry, Identifier location) {
		return new ResourceKey<>(registry.location(), location);
	}
}
