// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public abstract class Player {
	public final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
	public double x, y, z;
	public boolean sneaking;
	private final UUID uuid = UUID.randomUUID();

	public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }

	public boolean isShiftKeyDown() { return sneaking; }

	public double getX() { return x; }

	public double getZ() { return z; }

	public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

	public UUID getUUID() { return uuid; }

	/**
	 * Always "Player", unlike Minecraft, which gives the player's profile name.
	 */
	public Component getName() { return Component.literal("Player"); }
}
