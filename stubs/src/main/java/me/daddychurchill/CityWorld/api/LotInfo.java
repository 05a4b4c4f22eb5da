// Replacement for CityWorld's LotInfo: a lot that was found.
package me.daddychurchill.CityWorld.api;

import net.minecraft.world.level.ChunkPos;

public record LotInfo(ChunkPos chunk, int streetLevel) {
}
