/*
 * Compass item whose right-click, on the server side only, either repeats the last search when
 * sneaking or sends the findable menu to the client; its tooltip shows the saved target title.
 * Both paths read the target and title that Search writes into the stack's custom data.
 */
package com.norvanex.cityworldcompass;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public final class UrbanCompassItem extends Item {

    public UrbanCompassItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // On the client this branch is skipped and the method just returns SUCCESS; all the work
        // and every reply come from the server.
        if (player instanceof ServerPlayer sp) {
            ItemStack stack = player.getItemInHand(hand);
            String current = Search.target(stack);
            // Sneaking with no saved target falls through to the menu branch, so the first use of
            // a fresh compass opens the menu, or shows the not_cityworld message when there are no
            // findables.
            if (player.isShiftKeyDown() && !current.isEmpty()) {
                // Straight back to the last thing it was told to find.
                Search.seek(sp, hand, current);
            } else {
                List<Network.Entry> menu = Search.menu(sp.level());
                // An empty findable list is taken to mean that this level is not a CityWorld one.
                if (menu.isEmpty()) {
                    sp.sendOverlayMessage(Component.translatable("cityworld_compass.not_cityworld"));
                } else {
                    PacketDistributor.sendToPlayer(sp,
                            new Network.OpenMenu(menu, hand == InteractionHand.MAIN_HAND, current));
                }
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(
            ItemStack stack,
            Item.TooltipContext context,
            TooltipDisplay display,
            Consumer<Component> builder,
            TooltipFlag flag) {
        String title = Search.title(stack);
        if (!title.isEmpty()) {
            builder.accept(Component.translatable("cityworld_compass.seeking", title)
                    .withStyle(ChatFormatting.GRAY));
        }
        // The hint line is always added, after the seeking line when a title is saved.
        builder.accept(Component.translatable("cityworld_compass.hint")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
