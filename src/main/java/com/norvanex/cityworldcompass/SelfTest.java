/*
 * Optional check at server start, switched on by a JVM system property, that exercises the compass
 * on the overworld and logs one PASS or FAIL summary. It runs on its own thread and calls
 * Search.menu and Search.locate directly. It then looks up the urban_compass recipe and rolls the
 * cityworld chests/building and chests/building_extra loot tables to check that CityWorldChestLoot
 * adds compasses only to the first.
 */
package com.norvanex.cityworldcompass;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * Runs the compass when started with -Dcityworld_compass.selftest=true.
 *
 * It checks the menu, times a few searches, checks that the recipe is loaded
 * and measures how often the building chest tables give a compass.
 */
@EventBusSubscriber(modid = CityWorldCompass.MODID)
public final class SelfTest {

    private SelfTest() {
    }

    @SubscribeEvent
    static void onStarted(ServerStartedEvent event) {
        // Boolean.getBoolean reads a system property, not the config; any value other than true,
        // or no property at all, skips the test.
        if (!Boolean.getBoolean("cityworld_compass.selftest")) {
            return;
        }
        MinecraftServer server = event.getServer();
        // Searches block for a long time, so run off the server thread.
        new Thread(() -> run(server), "cityworld-compass-selftest").start();
    }

    private static void run(MinecraftServer server) {
        List<String> failures = new ArrayList<>();
        ServerLevel level = server.overworld();
        try {
            List<Network.Entry> menu = Search.menu(level);
            log("menu entries " + menu.size());
            // Fewer than 50 findables counts as a failure, which includes an empty menu.
            if (menu.size() < 50) {
                failures.add("menu has " + menu.size() + " entries");
            }

            for (String id : List.of(
                    "place:subway", "city", "district:industrial",
                    "shop:bookshop", "building:winchester", "place:hospital")) {
                long t0 = System.nanoTime();
                // Each search starts at the world origin with a radius of 3000 and a 60 s budget
                // regardless of the config, and the searches run one after another on this thread.
                Optional<BlockPos> at = Search.locate(level, BlockPos.ZERO, id, 3000, 60_000L);
                log(id + " -> " + at.map(Vec3i::toShortString).orElse("none")
                        + " in " + ((System.nanoTime() - t0) / 1_000_000L) + " ms");
                // Only these two must always be found.
                if (at.isEmpty() && (id.equals("place:subway") || id.equals("city"))) {
                    failures.add(id + " found nothing");
                }
            }

            // The recipe is looked up under the mod namespace with the item's name, so a recipe
            // missing under that key is reported as a failure.
            Optional<RecipeHolder<?>> recipe = server.getRecipeManager()
                    .byKey(ResourceKey.create(Registries.RECIPE,
                            Identifier.fromNamespaceAndPath(CityWorldCompass.MODID, "urban_compass")));
            log("recipe " + (recipe.isPresent() ? "loaded" : "MISSING"));
            if (recipe.isEmpty()) {
                failures.add("recipe missing");
            }

            // Count compasses over many rolls of the main and the _extra table.
            int rolls = 4000;
            int compasses = 0;
            int extraHits = 0;
            LootTable table = server.reloadableRegistries().getLootTable(
                    ResourceKey.create(Registries.LOOT_TABLE,
                            Identifier.fromNamespaceAndPath("cityworld", "chests/building")));
            LootTable extra = server.reloadableRegistries().getLootTable(
                    ResourceKey.create(Registries.LOOT_TABLE,
                            Identifier.fromNamespaceAndPath("cityworld", "chests/building_extra")));
            RandomSource random = RandomSource.create();
            // One LootParams per iteration, with only the origin set, is shared by both tables,
            // and the same random source drives both rolls.
            for (int i = 0; i < rolls; i++) {
                LootParams params = new LootParams.Builder(level)
                        .withParameter(LootContextParams.ORIGIN, Vec3.ZERO)
                        .create(LootContextParamSets.CHEST);
                for (ItemStack s : table.getRandomItems(params, random)) {
                    if (s.is(CityWorldCompass.URBAN_COMPASS.get())) {
                        compasses++;
                    }
                }
                // The _extra tables must never give a compass.
                for (ItemStack s : extra.getRandomItems(params, random)) {
                    if (s.is(CityWorldCompass.URBAN_COMPASS.get())) {
                        extraHits++;
                    }
                }
            }
            log("chests/building: " + compasses + " compasses in " + rolls
                    + " rolls; chests/building_extra: " + extraHits);
            // Accepts 1 to 100 compasses in 4000 rolls, since rolls / 40 is 100: an observed rate
            // above 2.5% fails, and zero always fails.
            if (compasses == 0 || compasses > rolls / 40) {
                failures.add("loot rate " + compasses + "/" + rolls);
            }
            if (extraHits != 0) {
                failures.add("an _extra table gave a compass");
            }
        } catch (Throwable t) {
            failures.add("threw " + t);
            CityWorldCompass.LOGGER.error("COMPASS SELFTEST threw", t);
        }
        log(failures.isEmpty() ? "PASS" : "FAIL " + failures);
        log("complete");
    }

    private static void log(String line) {
        // All output goes through here at warn level with one fixed prefix, so the run can be
        // picked out of the server log by that prefix.
        CityWorldCompass.LOGGER.warn("COMPASS SELFTEST: {}", line);
    }
}
