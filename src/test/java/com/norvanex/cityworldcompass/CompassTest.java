/*
 * Runs the mod end to end through example.Run, which loads it, starts a server for a seed and
 * gives the player a compass in the main hand; each test plays scripted actions and checks what
 * they print. For each test, standard output goes to the seen buffer and standard error to the log
 * buffer. play clears seen first, so it returns only the output of its own actions.
 */
package com.norvanex.cityworldcompass;

import static org.junit.jupiter.api.Assertions.*;

import example.Run;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import me.daddychurchill.CityWorld.api.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.*;

class CompassTest {
	private final ByteArrayOutputStream seen = new ByteArrayOutputStream();
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private final PrintStream out = System.out;

	@BeforeEach
	void capture() {
		System.setOut(new PrintStream(seen, true));
		System.setErr(new PrintStream(log, true));
	}

	@AfterEach
	void restore() {
		System.setOut(out);
		System.setErr(out);
	}

	private String play(Run run, String... actions) throws InterruptedException {
		seen.reset();
		for (String action : actions) {
			run.act(action);
		}
		return seen.toString();
	}

	@Test
	void loadRegistersTheCompassItsPayloadsAndItsCreativeTab() {
		new Run(1);
		assertTrue(log.toString().contains("CityWorld Compass 1.0.0 initialising"));
		// Run's constructor prints one line per creative tab it builds; only the compass goes into
		// tools and utilities.
		assertEquals("Creative tab tools_and_utilities: [UrbanCompassItem]\nCreative tab combat: []\n", seen.toString());
		assertEquals(1, CityWorldCompass.URBAN_COMPASS.get().getDefaultMaxStackSize());
		assertEquals("1", PayloadRegistrar.CHANNELS.get(Network.OpenMenu.TYPE.id()).version());
		assertEquals("1", PayloadRegistrar.CHANNELS.get(Network.Seek.TYPE.id()).version());
	}

	@Test
	void configIsReadAtStartAndAValueOutOfRangeGivesTheDefault() throws Exception {
		// Written before the Run starts, so its values apply at startup; the finally block deletes
		// it, so later Runs use the defaults.
		Path file = Files.createDirectories(Path.of("config")).resolve("cityworld_compass-startup.toml");
		// 160 is accepted and used, while 999 seconds is out of range and falls back to the
		// default of 60.
		Files.writeString(file, "searchRadius = 160\nsearchSeconds = 999\n");
		try {
			// The nearest vault of seed 1 is 249 blocks from the origin.
			assertTrue(play(new Run(1), "use", "type vault", "enter", "wait 0.5").endsWith("[overlay] No Vault within 160 blocks\n"));
			assertEquals(60, Config.BUDGET_SECONDS.get());
		} finally {
			Files.delete(file);
		}
		new Run(1);
		assertEquals(3000, Config.RADIUS.get());
	}

	@Test
	void theMenuSortsFiltersAndSeeksForTheHandThatOpenedIt() throws Exception {
		Run run = new Run(1);
		String menu = play(run, "use");
		// Rows count from 1: City, then the 13 places by title, so Vault is row 1 + 13 = 14 and
		// shops start at 15; row 50, Winchester, is last.
		assertTrue(menu.matches("(?s).*\n   1 City \\| City\n   2 Church \\| Place\n.*\n   14 Vault \\| Place\n   15 Bakery \\| Shop\n.*\n   50 Winchester \\| Building\n"));
		assertTrue(play(run, "type sub").endsWith("search: \"sub\"\n   1 Subway | Place\n"));
		assertTrue(play(run, "press Seek").endsWith("   1 Subway | Place\n"));
		assertTrue(play(run, "use", "type dist").endsWith("   6 Waterfront | District\n"));
		// Row 2 of the district list is Financial; enter seeks the selected row and closes the
		// menu.
		assertTrue(play(run, "click 2", "enter").matches("(?s).* > 2 Financial \\| District\n.*\n\\[overlay] Searching for Financial...\n\\[screen closed]\n"));

		// Moves the compass to the off hand, seeks City from the menu it opens by double-clicking
		// row 1, then moves it back.
		play(run, "wait 0.5", "swap", "use off", "double 1", "wait 0.5", "swap");
		assertEquals("city", Search.target(run.player.getItemInHand(InteractionHand.MAIN_HAND)));
		assertTrue(play(run, "use").contains(" > 1 City | City\n"));
		assertTrue(play(run, "press Cancel", "dim nether", "use").endsWith("[screen closed]\n[overlay] Not a CityWorld world\n"));
	}

	@Test
	void seekPointsTheCompassAtTheNearestLotAndSneakingSeeksAgain() throws Exception {
		Run run = new Run(1);
		// A second seek started before the first finishes only reports Still searching.
		assertTrue(play(run, "use", "type sub", "enter", "use", "enter").endsWith("[overlay] Still searching\n[screen closed]\n"));
		// An unknown id is refused even while the subway search still runs.
		ClientPacketDistributor.sendToServer(new Network.Seek("place:moon", true));
		assertTrue(seen.toString().endsWith("[overlay] Unknown place\n"));
		assertTrue(play(run, "wait 0.5").matches("\\[overlay] Found Subway, \\d+ blocks away\n"));

		// Checks the lodestone target against the nearest subway worked out directly: the middle
		// of its chunk, one block above street level.
		LotInfo lot = CityWorldAPI.find(run.server.overworld(), BlockPos.ZERO, "place:subway", 3000, 1, 60_000).get(0);
		GlobalPos at = run.player.getItemInHand(InteractionHand.MAIN_HAND).get(DataComponents.LODESTONE_TRACKER).target().orElseThrow();
		assertEquals(new BlockPos(lot.chunk().getMiddleBlockX(), lot.streetLevel() + 1, lot.chunk().getMiddleBlockZ()).toShortString(), at.pos().toShortString());
		assertEquals("[tooltip] Seeking Subway\n[tooltip] Use to choose a place; sneak-use to search again\n", play(run, "tooltip"));
		assertEquals("[overlay] Searching for Subway...\n", play(run, "sneak", "use"));

		// The nearest vault of seed 1, on chunk 10 -12, has an entrance.
		assertEquals(CityWorldAPI.vaultEntrance(run.server.overworld(), new ChunkPos(10, -12)).map(Vec3i::toShortString),
				Search.locate(run.server.overworld(), BlockPos.ZERO, "place:vault", 3000, 60_000).map(Vec3i::toShortString));
	}

	@Test
	void cityWorldChestsGiveACompassAtTheChanceAndABadChanceIsRefusedAtLoad() throws Exception {
		Run run = new Run(1);
		assertTrue(log.toString().contains("Could not load loot modifier test:bad_chance"));
		// Rolls each table 2000 times; the regex takes the building count, since building_extra
		// has no colon right after building.
		String loot = play(run, "loot cityworld:chests/building 2000", "loot cityworld:chests/building_extra 2000", "loot minecraft:chests/village 2000");
		int compasses = Integer.parseInt(loot.replaceAll("(?s).*building: (\\d+) compasses.*", "$1"));
		assertTrue(compasses > 0 && compasses < 60 && loot.contains("building_extra: 0 ") && loot.contains("village: 0 "), loot);
	}

	@Test
	void theSelfTestPasses() throws Exception {
		System.setProperty("cityworld_compass.selftest", "true");
		// Empty input ends main's read loop at once, so it goes straight to waiting for the
		// self-test thread.
		System.setIn(new ByteArrayInputStream(new byte[0]));
		Run.main(new String[0]);
		System.clearProperty("cityworld_compass.selftest");
		assertTrue(log.toString().matches("(?s).*SELFTEST: PASS\n.*SELFTEST: complete\n"), log.toString());
	}
}
