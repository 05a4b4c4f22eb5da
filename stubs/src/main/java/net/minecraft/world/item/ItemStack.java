// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);

	private final Item item;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(ItemLike item) { this.item = item == null ? null : item.asItem(); }

	/**
	 * Gives null for EMPTY, unlike Minecraft, which gives air for an empty stack.
	 */
	public Item getItem() { return item; }

	public boolean is(Item other) { return item == other; }

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }

	public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

	public void remove(DataComponentType<?> type) { components.remove(type); }
}
