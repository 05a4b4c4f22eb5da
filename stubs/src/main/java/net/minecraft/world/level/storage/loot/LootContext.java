// Stand-in for Minecraft's LootContext.
package net.minecraft.world.level.storage.loot;

import java.util.Random;
import net.minecraft.resources.Identifier;

public record LootContext(Random getRandom, Identifier getQueriedLootTableId) {
}
