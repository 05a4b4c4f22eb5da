// Stand-in for Minecraft's LootContextParamSets.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {
	public static final LootContextParamSets CHEST = new LootContextParamSets();
}
