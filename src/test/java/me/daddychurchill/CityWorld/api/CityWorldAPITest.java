/*
 * Checks CityWorldAPI on an overworld with seed 7, searching from the origin: find must honour
 * nearest-first order, radius, max and budget, and vault entrances must sit on their own lot.
 */
package me.daddychurchill.CityWorld.api;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class CityWorldAPITest {
	private final ServerLevel level = new ServerLevel(null, Level.OVERWORLD, 7);

	private List<LotInfo> find(String id, int radius, int max, long budget) { return CityWorldAPI.find(level, BlockPos.ZERO, id, radius, max, budget); }

	/**
	 * Distance from the origin to the chunk's middle block, the measure find sorts and limits by.
	 */
	private static double distance(LotInfo lot) { return Math.hypot(lot.chunk().getMiddleBlockX(), lot.chunk().getMiddleBlockZ()); }

	@Test
	void findGivesTheNearestLotsWithinTheRadiusAndTheBudgetInCityWorldOnly() {
		List<LotInfo> all = find("shop:bookshop", 3000, 10_000, 60_000);
		assertTrue(all.size() > 100 && distance(all.get(all.size() - 1)) <= 3000);
		assertEquals(all.stream().sorted(Comparator.comparingDouble(CityWorldAPITest::distance)).toList(), all);
		assertEquals(all.subList(0, 3), find("shop:bookshop", 3000, 3, 60_000));
		// A radius one block short of the nearest bookshop finds nothing; a zero budget and the
		// nether also give none.
		assertEquals(List.of(), find("shop:bookshop", (int) distance(all.get(0)) - 1, 1, 60_000));
		assertEquals(List.of(), find("shop:bookshop", 3000, 1, 0));
		assertEquals(List.of(), CityWorldAPI.find(new ServerLevel(null, Level.NETHER, 7), BlockPos.ZERO, "city", 3000, 1, 60_000));
	}

	@Test
	void halfTheVaultsHaveAnEntranceOnTheirLotAtStreetLevel() {
		Set<Boolean> kinds = new HashSet<>();
		for (LotInfo lot : find("place:vault", 3000, 40, 60_000)) {
			Optional<BlockPos> door = CityWorldAPI.vaultEntrance(level, lot.chunk());
			kinds.add(door.isPresent());
			// Shifting block x and z right by 4 gives the chunk, so the entrance must sit on the
			// vault's own chunk at its street level.
			door.ifPresent(at -> assertEquals(List.of(lot.chunk().x(), lot.streetLevel(), lot.chunk().z()), List.of(at.getX() >> 4, at.getY(), at.getZ() >> 4)));
		}
		assertEquals(Set.of(true, false), kinds);
		assertEquals(Optional.empty(), CityWorldAPI.vaultEntrance(level, find("city", 3000, 1, 60_000).get(0).chunk()));
	}
}
