// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	/**
	 * The open screen lives on gui here; the game keeps it on Minecraft itself.
	 */
	public final Gui gui = new Gui();
	public final Font font = new Font();
	public Player player;

	public static Minecraft getInstance() { return INSTANCE; }
}
