/*
 * Runs compass searches. It lists CityWorld findables for the menu and reads the saved target from
 * a compass's custom data. For a seek it checks the request, marks the player busy, starts a
 * two-second progress ticker and hands locate to a two-thread worker pool. When the worker
 * finishes it cancels the ticker and posts a task to the server thread, which clears the busy mark
 * and writes the target, title and lodestone position onto the compass still held in that hand.
 */
package com.norvanex.cityworldcompass;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import me.daddychurchill.CityWorld.api.CityWorldAPI;
import me.daddychurchill.CityWorld.api.Findable;
import me.daddychurchill.CityWorld.api.LotInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.LodestoneTracker;

public final class Search {

    private Search() {
    }

    /** Which findable the compass is looking for. */
    static final String TARGET = "cityworld_compass_target";

    /**
     * Display title of the last target, stored beside TARGET and shown in the tooltip.
     */
    static final String TITLE = "cityworld_compass_title";

    /** One player, one search. */
    private static final Set<UUID> SEARCHING = ConcurrentHashMap.newKeySet();

    /**
     * A single daemon thread that only schedules progress ticks; the messages themselves are
     * posted to the server thread.
     */
    private static final ScheduledExecutorService TICKER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "cityworld-compass-ticker");
        t.setDaemon(true);
        return t;
    });

    /**
     * At most two searches run at once; further seeks queue here until a worker is free.
     */
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "cityworld-compass-search");
        t.setDaemon(true);
        return t;
    });

    static List<Network.Entry> menu(ServerLevel level) {
        return CityWorldAPI.findables(level).stream()
                .map(f -> new Network.Entry(f.id(), f.group(), f.title()))
                .toList();
    }

    static String target(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // A stack with no custom data or no TARGET string yields "", which callers treat as having
        // no target.
        return data == null ? "" : data.copyTag().getStringOr(TARGET, "");
    }

    static String title(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data == null ? "" : data.copyTag().getStringOr(TITLE, "");
    }

    /**
     * Seek {@code id} with the compass in {@code hand}.
     *
     * The search runs on a worker thread; progress is reported every two
     * seconds, and the result is written to the compass back on the server
     * thread.
     */
    public static void seek(ServerPlayer player, InteractionHand hand, String id) {
        // Checked first, so a Seek for a hand that no longer holds a compass does nothing.
        if (!player.getItemInHand(hand).is(CityWorldCompass.URBAN_COMPASS.get())) {
            return;
        }
        ServerLevel level = player.level();
        Optional<Findable> wanted = CityWorldAPI.findables(level).stream()
                .filter(f -> f.id().equals(id))
                .findFirst();
        if (wanted.isEmpty()) {
            player.sendOverlayMessage(Component.translatable("cityworld_compass.unknown"));
            return;
        }
        // add returns false when the UUID is already present, so a second seek while one is
        // running only gets the busy message; the mark is removed later on the server thread.
        if (!SEARCHING.add(player.getUUID())) {
            player.sendOverlayMessage(Component.translatable("cityworld_compass.busy"));
            return;
        }

        String title = wanted.get().title();
        BlockPos from = player.blockPosition();
        int radius = Config.RADIUS.get();
        // Config values are read once here, so a search keeps them to its end; for example, 60
        // seconds becomes 60000 ms.
        long budget = Config.BUDGET_SECONDS.get() * 1000L;

        player.sendOverlayMessage(Component.translatable("cityworld_compass.searching", title));

        long started = System.nanoTime();
        // Every two seconds, starting two seconds in, a progress message is queued on the server
        // thread; it shows only while the player is still marked busy, and elapsed seconds are
        // truncated, so 4.9 s shows 4.
        ScheduledFuture<?> ticker = TICKER.scheduleAtFixedRate(
                () -> level.getServer().execute(() -> {
                    if (SEARCHING.contains(player.getUUID())) {
                        player.sendOverlayMessage(Component.translatable("cityworld_compass.still_searching",
                                title,
                                (System.nanoTime() - started) / 1_000_000_000L));
                    }
                }),
                2L, 2L, TimeUnit.SECONDS);

        WORKERS.execute(() -> {
            Optional<BlockPos> found = Optional.empty();
            long t0 = System.nanoTime();
            try {
                found = locate(level, from, id, radius, budget);
            } catch (RuntimeException e) {
                CityWorldCompass.LOGGER.warn("CityWorld Compass: search for {} failed", id, e);
            }
            long millis = (System.nanoTime() - t0) / 1_000_000L;
            // A run counts as a timeout when nothing was found and at least 95% of the budget
            // passed: with 60000 ms, an empty run of 57000 ms or more reports gave up, and a
            // shorter one reports none.
            boolean gaveUp = found.isEmpty() && millis >= budget * 95L / 100L;
            CityWorldCompass.LOGGER.info("CityWorld Compass: {} sought {} from {}: {} in {} ms",
                    player.getName().getString(),
                    id,
                    from.toShortString(),
                    found.map(Vec3i::toShortString).orElse(gaveUp ? "gave up" : "none"),
                    millis);

            Optional<BlockPos> result = found;
            // Stops further ticks; the false argument means a tick that is already running is not
            // interrupted.
            ticker.cancel(false);
            level.getServer().execute(() -> {
                // The busy mark is cleared before the hand check, so the player can seek again
                // even if the compass has left that hand.
                SEARCHING.remove(player.getUUID());
                ItemStack stack = player.getItemInHand(hand);
                if (!stack.is(CityWorldCompass.URBAN_COMPASS.get())) {
                    return; // the compass is no longer in that hand
                }
                CompoundTag tag = new CompoundTag();
                tag.putString(TARGET, id);
                tag.putString(TITLE, title);
                // A new tag replaces the whole custom data component, so only the target id and
                // title remain on the stack.
                stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

                if (result.isPresent()) {
                    BlockPos at = result.get();
                    // Not tracked: no lodestone block has to stand at the target.
                    stack.set(
                            DataComponents.LODESTONE_TRACKER,
                            new LodestoneTracker(Optional.of(GlobalPos.of(level.dimension(), at)), false));
                    // Horizontal distance from where the player stands now, not from the search
                    // origin: a target at x 100, z 0 with the player at x 40, z 80 gives 100.
                    int distance = (int) Math.round(Math.hypot(at.getX() - player.getX(), at.getZ() - player.getZ()));
                    player.sendOverlayMessage(Component.translatable("cityworld_compass.found", title, distance));
                } else {
                    // Point nowhere rather than at an old target.
                    stack.remove(DataComponents.LODESTONE_TRACKER);
                    player.sendOverlayMessage(gaveUp
                            ? Component.translatable("cityworld_compass.gave_up", title, budget / 1000L)
                            : Component.translatable("cityworld_compass.none", title, radius));
                }
            });
        });
    }

    /**
     * Where to tell the player to go.
     *
     * For a vault, its entrance if there is one; otherwise one block above
     * street level in the middle of the nearest lot's chunk.
     */
    static Optional<BlockPos> locate(ServerLevel level, BlockPos from, String id, int radius, long budgetMillis) {
        // Only the first returned lot is used, and an empty result list gives an empty Optional.
        List<LotInfo> hits = CityWorldAPI.find(level, from, id, radius, 1, budgetMillis);
        if (hits.isEmpty()) {
            return Optional.empty();
        }
        LotInfo lot = hits.get(0);
        if (id.equals("place:vault")) {
            Optional<BlockPos> door = CityWorldAPI.vaultEntrance(level, lot.chunk());
            if (door.isPresent()) {
                return door;
            }
        }
        // Example: a lot in chunk (2, -3) with street level 64 gives block (40, 65, -40), the
        // middle of that chunk's 16 by 16 columns.
        return Optional.of(new BlockPos(
                lot.chunk().getMiddleBlockX(),
                lot.streetLevel() + 1,
                lot.chunk().getMiddleBlockZ()));
    }
}
