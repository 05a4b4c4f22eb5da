// Stand-in for Minecraft's ObjectSelectionList.
package net.minecraft.client.gui.components;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
	private final List<E> children = new ArrayList<>();
	private final int itemHeight;
	private E selected;

	public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
		super(0, y, width, height);
		this.itemHeight = itemHeight;
	}

	public List<E> children() { return children; }

	public E getSelected() { return selected; }

	public void setSelected(E entry) { selected = entry; }

	protected void replaceEntries(Collection<E> entries) {
		children.clear();
		children.addAll(entries);
		entries.forEach(entry -> entry.list = this);
		selected = null;
	}

	/**
	 * Empty here; the game clamps the scroll amount.
	 */
	protected void refreshScrollAmount() {
	}

	public int getRowWidth() { return 220; }

	public void updateSize(int width, HeaderAndFooterLayout layout) {
		this.width = width;
		height = layout.getContentHeight();
		y = layout.getHeaderHeight();
	}

	@Override
	public boolean keyPressed(KeyEvent event) { return selected != null && selected.keyPressed(event); }

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// Picks the row by height alone, with no scrolling or row-width check, unlike the game.
		int row = (int) Math.floor((event.y() - y) / itemHeight);
		return row >= 0 && row < children.size() && children.get(row).mouseClicked(event, doubleClick);
	}

	public abstract static class Entry<E extends Entry<E>> {
		ObjectSelectionList<E> list;

		public int getContentX() { return list.x + list.width / 2 - list.getRowWidth() / 2 + 2; }

		public int getContentYMiddle() { return list.y + list.children.indexOf(this) * list.itemHeight + list.itemHeight / 2; }

		public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);

		public boolean keyPressed(KeyEvent event) { return false; }

		public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }

		public abstract Component getNarration();
	}
}
