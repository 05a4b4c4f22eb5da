// Stand-in for NeoForge's DeferredItem.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public record DeferredItem<T extends Item>(ResourceKey<?> key) implements ItemLike, Supplier<T> {
	@Override
	@SuppressWarnings("unchecked")
	public T get() { return (T) DeferredRegister.ENTRIES.get(key); }

	@Override
	public Item asItem() { return get(); }
}
