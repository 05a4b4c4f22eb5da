// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	public static final ChatFormatting SEARCH_HINT_STYLE = ChatFormatting.DARK_GRAY;

	private String value = "";
	private Consumer<String> responder = text -> { };

	public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height); }

	/**
	 * The hint is dropped; the game draws it while the box is empty.
	 */
	public void setHint(Component hint) {
	}

	public void setResponder(Consumer<String> responder) { this.responder = responder; }

	public String getValue() { return value; }

	public void setValue(String value) {
		this.value = value;
		responder.accept(value);
	}
}
