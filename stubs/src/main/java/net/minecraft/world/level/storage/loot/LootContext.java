// Stand-in for Minecraft's LootContext.
package net.minecraft.world.level.storage.loot;

import java.util.Random;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;

public record LootContext(ServerLevel level, Identifier getQueriedLootTableId) {
	public Random getRandom() { return level.random(); }
}
