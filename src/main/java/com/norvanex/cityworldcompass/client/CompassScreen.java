/*
 * Shows a searchable, non-pausing list of the entries carried by an open-menu message, and sends
 * the chosen entry's id back to the server. The init method builds a header with the title and a
 * search box, a scrolling list in the contents area, and Seek and Cancel buttons in the footer.
 * Typing in the search box filters the list again. Seeking works by button, by Enter in the search
 * box, by the selection key on a row, or by a double-click. It sends a Seek message with the
 * selected id and the menu's mainHand value, then closes the screen. Nothing is sent while no row
 * is selected.
 */
package com.norvanex.cityworldcompass.client;

import com.norvanex.cityworldcompass.Network;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.jspecify.annotations.Nullable;

public final class CompassScreen extends Screen {
	/**
	 * Sort order for groups. A group not in this list gets index -1 from indexOf, so it sorts
	 * before all of these.
	 */
	private static final List<String> GROUP_ORDER = List.of("city", "place", "shop", "district", "building");

	/**
	 * The header is 48 pixels tall and the footer 33. Choices repeats both numbers for its own top
	 * and height, so change them together.
	 */
	private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this, 48, 33);

	private final Network.OpenMenu menu;
	/**
	 * Both fields stay null until init runs, which is why every use checks them first.
	 */
	private @Nullable Choices choices;
	private @Nullable EditBox search;

	CompassScreen(Network.OpenMenu menu) {
		super(Component.translatable("cityworld_compass.screen.title"));
		this.menu = menu;
	}

	@Override
	protected void init() {
		LinearLayout header = layout.addToHeader(LinearLayout.vertical().spacing(4));
		header.defaultCellSetting().alignHorizontallyCenter();
		header.addChild(new StringWidget(title, font));

		search = header.addChild(new EditBox(font, 0, 0, 200, 15, Component.empty()));
		search.setHint(Component.translatable("cityworld_compass.screen.search").withStyle(EditBox.SEARCH_HINT_STYLE));
		// The list is created after the search box, so this check covers any responder call made
		// before choices exists.
		search.setResponder(text -> {
			if (choices != null) {
				choices.filter(text);
			}
		});

		choices = layout.addToContents(new Choices(minecraft));

		LinearLayout buttons = layout.addToFooter(LinearLayout.horizontal().spacing(8));
		buttons.addChild(Button.builder(Component.translatable("cityworld_compass.screen.seek"),
						b -> seek())
				.build());
		buttons.addChild(Button.builder(CommonComponents.GUI_CANCEL, b -> onClose()).build());

		// Widgets must be registered with the screen to draw and take input. repositionElements
		// then lays them out and sizes the list to fit.
		layout.visitWidgets(this::addRenderableWidget);
		repositionElements();
	}

	@Override
	protected void setInitialFocus() {
		if (search != null) {
			setInitialFocus(search);
		} else {
			super.setInitialFocus();
		}
	}

	@Override
	protected void repositionElements() {
		layout.arrangeElements();
		if (choices != null) {
			choices.updateSize(width, layout);
		}
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		// If no row is selected, Enter in the search box picks the top row, so typing a filter and
		// confirming seeks the first match. With an empty list nothing gets selected, and seek
		// returns without sending.
		if (event.isConfirmation() && search != null && search.isFocused() && choices != null) {
			if (choices.getSelected() == null && !choices.children().isEmpty()) {
				choices.setSelected(choices.children().get(0));
			}
			seek();
			return true;
		}
		return super.keyPressed(event);
	}

	private void seek() {
		if (choices == null || choices.getSelected() == null) {
			return;
		}
		// The menu's mainHand value is passed back as it arrived with the open-menu message.
		ClientPacketDistributor.sendToServer(new Network.Seek(choices.getSelected().entry.id(), menu.mainHand()));
		onClose();
	}

	private final class Choices extends ObjectSelectionList<Choices.Line> {

		Choices(Minecraft minecraft) {
			// Height is the screen height minus header and footer, starting at y 48 with 16-pixel
			// rows. Calling filter("") fills the list with every entry.
			super(minecraft, CompassScreen.this.width, CompassScreen.this.height - 48 - 33, 48, 16);
			filter("");
		}

		// Filter and sort the entries into rows, then select the row matching the current target.
		void filter(String text) {
			// The lowercased, trimmed query matches a title case-insensitively, or matches a group
			// id as stored. For example, "cit" keeps every entry in the group "city". Rows are
			// ordered by GROUP_ORDER index, then by lowercased title.
			String f = text.toLowerCase(Locale.ROOT).trim();
			List<Line> lines = CompassScreen.this.menu.entries().stream()
					.filter(e -> f.isEmpty()
							|| e.title().toLowerCase(Locale.ROOT).contains(f)
							|| e.group().contains(f))
					.sorted(Comparator.comparingInt((Network.Entry e) -> GROUP_ORDER.indexOf(e.group()))
							.thenComparing(e -> e.title().toLowerCase(Locale.ROOT)))
					.map(Line::new)
					.toList();
			replaceEntries(lines);
			// The loop never breaks, so if several rows share the current id, the last one stays
			// selected. With no match, no row is selected here.
			for (Line l : lines) {
				if (l.entry.id().equals(CompassScreen.this.menu.current())) {
					setSelected(l);
				}
			}
			refreshScrollAmount();
		}

		@Override
		public int getRowWidth() {
			return 260;
		}

		final class Line extends ObjectSelectionList.Entry<Line> {
			final Network.Entry entry;
			private final Component title;
			private final Component group;

			Line(Network.Entry entry) {
				this.entry = entry;
				this.title = Component.literal(entry.title());
				this.group = Component.translatable("cityworld_compass.group." + entry.group());
			}

			@Override
			public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
				// Moving up 4 from the row's middle centres the single text line vertically.
				int y = getContentYMiddle() - 4;
				graphics.text(CompassScreen.this.font, title, getContentX() + 2, y, 0xFFFFFFFF);
				int w = CompassScreen.this.font.width(group);
				// The group label is right-aligned with an 8-pixel margin. For example, a 40-pixel
				// label starts at 260 - 40 - 8 = 212 past the content x.
				graphics.text(CompassScreen.this.font, group, getContentX() + Choices.this.getRowWidth() - w - 8, y, 0xFF909090);
			}

			@Override
			public boolean keyPressed(KeyEvent event) {
				if (event.isSelection()) {
					Choices.this.setSelected(this);
					seek();
					return true;
				}
				return super.keyPressed(event);
			}

			@Override
			public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
				// A single click only selects the row. A double click also seeks, which closes the
				// screen.
				Choices.this.setSelected(this);
				if (doubleClick) {
					seek();
				}
				return super.mouseClicked(event, doubleClick);
			}

			@Override
			public Component getNarration() {
				return Component.translatable("narrator.select", title);
			}
		}
	}
}
