// Stand-in for Minecraft's LootTable: no items of its own; the global loot modifiers apply.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

public record LootTable(Identifier id, List<IGlobalLootModifier> modifiers) {
	public ObjectArrayList<ItemStack> getRandomItems(LootParams params, Random random) {
		ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
		for (IGlobalLootModifier modifier : modifiers) {
			loot = modifier.apply(loot, new LootContext(random, id));
		}
		return loot;
	}
}
