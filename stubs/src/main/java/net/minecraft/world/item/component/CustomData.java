// Stand-in for Minecraft's CustomData.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

/**
 * copyTag gives the held tag itself, unlike Minecraft, which returns a copy.
 */
public record CustomData(CompoundTag copyTag) {
	public static CustomData of(CompoundTag tag) { return new CustomData(tag); }
}
