// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.*;

public abstract class AbstractWidget {
	protected int x, y, width, height;
	private boolean focused;

	protected AbstractWidget(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public boolean isFocused() { return focused; }

	public void setFocused(boolean focused) { this.focused = focused; }

	public boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }

	public boolean keyPressed(KeyEvent event) { return false; }

	/**
	 * Ignores every click, unlike the game's widgets, which handle clicks inside them.
	 */
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }
}
