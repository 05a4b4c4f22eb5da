// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	public static final Map<ResourceKey<?>, Object> ENTRIES = new ConcurrentHashMap<>();

	private final ResourceKey<?> registry;
	private final String modid;
	private final Map<String, Supplier<? extends T>> factories = new LinkedHashMap<>();

	DeferredRegister(ResourceKey<?> registry, String modid) {
		this.registry = registry;
		this.modid = modid;
	}

	public static <T> DeferredRegister<T> create(ResourceKey<?> registry, String modid) { return new DeferredRegister<>(registry, modid); }

	public static Items createItems(String modid) { return new Items(modid); }

	/**
	 * A repeated name replaces the earlier factory, while NeoForge throws.
	 */
	public void register(String name, Supplier<? extends T> factory) { factories.put(name, factory); }

	/**
	 * Builds every entry at once into one shared map, unlike NeoForge, which builds entries during
	 * the registry event.
	 */
	public void register(IEventBus bus) { factories.forEach((name, factory) -> ENTRIES.put(key(name), factory.get())); }

	ResourceKey<?> key(String name) { return ResourceKey.create(registry, Identifier.fromNamespaceAndPath(modid, name)); }

	public static class Items extends DeferredRegister<Item> {
		Items(String modid) { super(Registries.ITEM, modid); }

		public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory,
				Supplier<Item.Properties> properties) {
			register(name, () -> factory.apply(properties.get()));
			return new DeferredItem<>(key(name));
		}
	}
}
