// Stand-in for Minecraft's CommonComponents.
package net.minecraft.network.chat;

public final class CommonComponents {
	/**
	 * A literal here, where Minecraft uses a translatable key.
	 */
	public static final Component GUI_CANCEL = Component.literal("Cancel");
}
