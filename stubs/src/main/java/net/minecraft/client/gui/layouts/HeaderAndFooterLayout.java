// Stand-in for Minecraft's HeaderAndFooterLayout.
package net.minecraft.client.gui.layouts;

import net.minecraft.client.gui.screens.Screen;

public class HeaderAndFooterLayout extends LinearLayout {
	private final Screen screen;
	private final int headerHeight, footerHeight;

	public HeaderAndFooterLayout(Screen screen, int headerHeight, int footerHeight) {
		this.screen = screen;
		this.headerHeight = headerHeight;
		this.footerHeight = footerHeight;
	}

	public <T> T addToHeader(T element) { return addChild(element); }

	public <T> T addToContents(T element) { return addChild(element); }

	public <T> T addToFooter(T element) { return addChild(element); }

	/**
	 * Empty here, so nothing is positioned; the game lays out all three parts.
	 */
	public void arrangeElements() {
	}

	public int getHeaderHeight() { return headerHeight; }

	public int getContentHeight() { return screen.height - headerHeight - footerHeight; }
}
