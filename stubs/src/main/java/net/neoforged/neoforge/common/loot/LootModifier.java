// Stand-in for NeoForge's LootModifier.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
	/**
	 * Keeps neither argument, unlike NeoForge, which stores the conditions and tests them before
	 * doApply.
	 */
	protected LootModifier(Optional<Holder<LootItemCondition>> conditions, int priority) {
	}

	/** No condition types are known here, so a modifier has no conditions and always applies. */
	protected static <T extends LootModifier> RecordCodecBuilder.P2<T, Optional<Holder<LootItemCondition>>, Integer> codecStart(
			RecordCodecBuilder.Instance<T> instance) {
		return new RecordCodecBuilder.P2<>(json -> Optional.empty(), json -> json.has("priority") ? json.get("priority").getAsInt() : 1000);
	}

	protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context);

	@Override
	public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot, LootContext context) { return doApply(loot, context); }
}
