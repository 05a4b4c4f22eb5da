/*
 * Opens the compass screen for an open-menu message by setting a new CompassScreen as the game's
 * current screen.
 */
package com.norvanex.cityworldcompass.client;

import com.norvanex.cityworldcompass.Network;

import net.minecraft.client.Minecraft;

public final class ClientHandlers {
	private ClientHandlers() { }

	public static void openMenu(final Network.OpenMenu menu) {
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.gui.setScreen(new CompassScreen(menu));
	}

}
