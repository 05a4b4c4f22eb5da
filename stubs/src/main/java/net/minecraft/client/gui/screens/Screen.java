// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<AbstractWidget> children = new ArrayList<>();
	private AbstractWidget focused;

	protected Screen(Component title) { this.title = title; }

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		font = minecraft.font;
		this.width = width;
		this.height = height;
		children.clear();
		init();
		setInitialFocus();
	}

	protected void init() {
	}

	protected void repositionElements() {
	}

	protected void setInitialFocus() {
	}

	protected void setInitialFocus(AbstractWidget widget) { setFocused(widget); }

	public void setFocused(AbstractWidget widget) {
		if (focused != null) {
			focused.setFocused(false);
		}
		focused = widget;
		widget.setFocused(true);
	}

	public Component getTitle() { return title; }

	public List<AbstractWidget> children() { return children; }

	public AbstractWidget getFocused() { return focused; }

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		children.add(widget);
		return widget;
	}

	public boolean isPauseScreen() { return true; }

	public boolean keyPressed(KeyEvent event) { return focused != null && focused.keyPressed(event); }

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// Focuses the first child under the pointer and stops, even when that child ignores the
		// click; the game tries each child in turn and focuses one that handles it.
		for (AbstractWidget child : children) {
			if (child.isMouseOver(event.x(), event.y())) {
				setFocused(child);
				return child.mouseClicked(event, doubleClick);
			}
		}
		return false;
	}

	public void onClose() { minecraft.gui.setScreen(null); }
}
