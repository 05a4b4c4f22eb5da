// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
	public final List<ItemLike> items = new ArrayList<>();
	private final ResourceKey<?> tab;

	public BuildCreativeModeTabContentsEvent(ResourceKey<?> tab) { this.tab = tab; }

	public ResourceKey<?> getTabKey() { return tab; }

	/**
	 * Duplicates are kept, while NeoForge throws on them.
	 */
	public void accept(ItemLike item) { items.add(item); }
}
