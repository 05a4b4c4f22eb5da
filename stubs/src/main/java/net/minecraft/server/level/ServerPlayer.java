// Stand-in for Minecraft's ServerPlayer: overlay messages are printed.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public ServerLevel level;

	public ServerPlayer(ServerLevel level) { this.level = level; }

	public ServerLevel level() { return level; }

	public void sendOverlayMessage(Component message) { System.out.println("[overlay] " + message.getString()); }
}
