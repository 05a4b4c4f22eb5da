// Replacement for CityWorld's API: the overworld's city plan, worked out from the world's seed, one lot a chunk.
package me.daddychurchill.CityWorld.api;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.*;

public final class CityWorldAPI {
	private static final Map<String, List<String>> NAMES = Map.of(
			"district", List.of("industrial residential commercial financial old_town waterfront".split(" ")),
			"place", List.of("subway hospital vault park school police_station fire_station library museum stadium church market harbour".split(" ")),
			"shop", List.of("bookshop bakery butcher pharmacy hardware_store grocer florist tailor jeweller cafe barber toy_shop".split(" ")),
			"building", List.of(("winchester highrise warehouse factory townhouse apartments office_tower mansion cottage bank hotel theatre"
					+ " parking_garage water_tower power_plant skyscraper chapel farmhouse").split(" ")));

	public static List<Findable> findables(ServerLevel level) {
		List<Findable> all = new ArrayList<>();
		if (level.dimension() == Level.OVERWORLD) {
			all.add(new Findable("city", "city", "City"));
			NAMES.forEach((group, names) -> names.forEach(name -> all.add(new Findable(group + ":" + name, group,
					Character.toUpperCase(name.charAt(0)) + name.substring(1).replace('_', ' ')))));
		}
		return all;
	}

	/** At most max lots out to radius blocks that match id, nearest first; what is found by then when the budget runs out. */
	public static List<LotInfo> find(ServerLevel level, BlockPos from, String id, int radius, int max, long budgetMillis) {
		long deadline = System.currentTimeMillis() + budgetMillis;
		List<LotInfo> hits = new ArrayList<>();
		// Ring by ring out from the chunk of `from`; a lot on a ring lies at least (ring - 1) * 16 blocks away.
		for (int ring = 0; (ring - 1) * 16 <= radius && System.currentTimeMillis() < deadline; ring++) {
			if (hits.size() >= max && (ring - 1) * 16 > distance(from, hits.get(max - 1).chunk())) {
				break;
			}
			for (int dx = -ring; dx <= ring; dx++) {
				for (int dz = -ring; dz <= ring; dz += Math.abs(dx) == ring ? 1 : 2 * ring) {
					ChunkPos chunk = new ChunkPos((from.getX() >> 4) + dx, (from.getZ() >> 4) + dz);
					if (distance(from, chunk) <= radius && lot(level, chunk).contains(id)) {
						hits.add(new LotInfo(chunk, streetLevel(level, chunk)));
					}
				}
			}
			hits.sort(Comparator.comparingDouble(hit -> distance(from, hit.chunk())));
			hits.subList(Math.min(max, hits.size()), hits.size()).clear();
		}
		return hits;
	}

	/** Half of the vaults have an entrance on their lot, at street level. */
	public static Optional<BlockPos> vaultEntrance(ServerLevel level, ChunkPos chunk) {
		SplittableRandom plan = random(level.getSeed() + 3, chunk.x(), chunk.z());
		return lot(level, chunk).contains("place:vault") && plan.nextBoolean()
				? Optional.of(new BlockPos(chunk.x() * 16 + plan.nextInt(16), streetLevel(level, chunk), chunk.z() * 16 + plan.nextInt(16)))
				: Optional.empty();
	}

	/** What a lot answers to: nothing in the countryside (a quarter of the 8 by 8 chunk districts), else city, district, what stands there. */
	private static List<String> lot(ServerLevel level, ChunkPos chunk) {
		SplittableRandom district = random(level.getSeed() + 1, chunk.x() >> 3, chunk.z() >> 3);
		if (level.dimension() != Level.OVERWORLD || district.nextInt(4) == 0) {
			return List.of();
		}
		SplittableRandom lot = random(level.getSeed(), chunk.x(), chunk.z());
		int roll = lot.nextInt(100);
		String group = roll < 5 ? "place" : roll < 25 ? "shop" : "building";
		return List.of("city", "district:" + NAMES.get("district").get(district.nextInt(NAMES.get("district").size())),
				group + ":" + NAMES.get(group).get(lot.nextInt(NAMES.get(group).size())));
	}

	private static int streetLevel(ServerLevel level, ChunkPos chunk) { return 64 + random(level.getSeed() + 2, chunk.x() >> 3, chunk.z() >> 3).nextInt(8); }

	private static SplittableRandom random(long seed, int x, int z) { return new SplittableRandom(seed ^ x * 341873128712L ^ z * 132897987541L); }

	private static double distance(BlockPos from, ChunkPos chunk) { return Math.hypot(chunk.getMiddleBlockX() - from.getX(), chunk.getMiddleBlockZ() - from.getZ()); }
}
