// Stand-in for Minecraft's server: two levels, a task queue that the game loop runs, recipes, and loot with NeoForge's global loot modifiers.
package net.minecraft.server;

import com.google.gson.*;
import com.mojang.serialization.MapCodec;
import java.io.*;
import java.net.URL;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.*;
import org.slf4j.LoggerFactory;

public class MinecraftServer {
	private final ServerLevel overworld, nether;
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();

	/** Loads the global loot modifiers listed on the class path; one that fails to decode is logged and left out. */
	public MinecraftServer(long seed) {
		overworld = new ServerLevel(this, Level.OVERWORLD, seed);
		nether = new ServerLevel(this, Level.NETHER, seed);
		ClassLoader loader = getClass().getClassLoader();
		loader.resources("data/neoforge/loot_modifiers/global_loot_modifiers.json").forEach(list -> read(list).getAsJsonArray("entries").forEach(entry -> {
			Identifier id = Identifier.parse(entry.getAsString());
			try {
				JsonObject json = read(loader.getResource("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json"));
				lootModifiers.add((IGlobalLootModifier) ((MapCodec<?>) DeferredRegister.ENTRIES.get(ResourceKey.create(
						NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, Identifier.parse(json.get("type").getAsString())))).decode(json));
			} catch (RuntimeException e) {
				LoggerFactory.getLogger(MinecraftServer.class).error("Could not load loot modifier {}: {}", id, e.toString());
			}
		}));
	}

	public static JsonObject read(URL file) {
		try (Reader reader = new InputStreamReader(file.openStream())) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public ServerLevel overworld() { return overworld; }

	/**
	 * Any key but the nether's gives the overworld, unlike Minecraft, which gives null for a level
	 * it lacks.
	 */
	public ServerLevel getLevel(ResourceKey<Level> dimension) { return dimension == Level.NETHER ? nether : overworld; }

	public void execute(Runnable task) { tasks.add(task); }

	public void runTasks() {
		for (Runnable task; (task = tasks.poll()) != null; ) {
			task.run();
		}
	}

	/**
	 * Gives a fresh manager on each call, unlike Minecraft, which keeps one loaded manager.
	 */
	public RecipeManager getRecipeManager() { return new RecipeManager(); }

	public MinecraftServer reloadableRegistries() { return this; }

	/**
	 * Any key gives a table with no check that one exists, unlike Minecraft, which gives the empty
	 * table for an unknown key.
	 */
	public LootTable getLootTable(ResourceKey<?> key) { return new LootTable(key.location(), lootModifiers); }
}
