// Stand-in for Minecraft's KeyEvent.
package net.minecraft.client.input;

public record KeyEvent(int key) {
	public boolean isConfirmation() { return key == 257; }

	/**
	 * The game also accepts keypad Enter here.
	 */
	public boolean isSelection() { return key == 257 || key == 32; }
}
