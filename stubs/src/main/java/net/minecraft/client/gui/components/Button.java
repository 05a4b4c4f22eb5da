// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
	private final Builder builder;

	private Button(Builder builder) {
		super(0, 0, 150, 20);
		this.builder = builder;
	}

	public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

	public Component getMessage() { return builder.message; }

	/**
	 * Only direct calls press it; clicking does not, unlike the game.
	 */
	public void onPress() { builder.onPress.onPress(this); }

	public interface OnPress {
		void onPress(Button button);
	}

	public record Builder(Component message, OnPress onPress) {
		public Button build() { return new Button(this); }
	}
}
