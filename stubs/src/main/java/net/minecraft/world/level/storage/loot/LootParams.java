// Stand-in for Minecraft's LootParams.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.*;

public record LootParams() {
	public record Builder(ServerLevel level) {
		/**
		 * Discards the parameter, unlike Minecraft, which stores it.
		 */
		public <T> Builder withParameter(LootContextParams<T> parameter, T value) { return this; }

		public LootParams create(LootContextParamSets set) { return new LootParams(); }
	}
}
