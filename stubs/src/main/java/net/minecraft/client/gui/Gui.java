// Stand-in for Minecraft's Gui: holds the open screen; nothing is drawn.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
	public Screen screen;

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			// Always 427 by 1700; the game passes the window's scaled size.
			screen.init(Minecraft.getInstance(), 427, 1700);
		}
	}
}
