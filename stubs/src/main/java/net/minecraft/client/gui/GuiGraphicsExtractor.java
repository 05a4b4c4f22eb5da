// Stand-in for Minecraft's GuiGraphicsExtractor: hands on the text drawn.
package net.minecraft.client.gui;

import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

public record GuiGraphicsExtractor(Consumer<String> drawn) {
	public void text(Font font, Component text, int x, int y, int color) { drawn.accept(text.getString()); }
}
