/*
 * Defines the two custom payloads and registers their handlers under protocol version "1". The
 * server sends OpenMenu with the findable list, the hand and the current target, and the client
 * side passes it to ClientHandlers.openMenu. A Seek coming back from the client is passed to
 * Search.seek.
 */
package com.norvanex.cityworldcompass;

import com.norvanex.cityworldcompass.client.ClientHandlers;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Network {

    private Network() {
    }

    static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(OpenMenu.TYPE, OpenMenu.CODEC,
                (OpenMenu payload, IPayloadContext context) -> ClientHandlers.openMenu(payload));
        registrar.playToServer(Seek.TYPE, Seek.CODEC, (Seek payload, IPayloadContext context) -> {
            Player sender = context.player();
            // Only a server player can seek; the boolean picks MAIN_HAND when true and OFF_HAND
            // otherwise, matching how OpenMenu reports the hand.
            if (sender instanceof ServerPlayer player) {
                Search.seek(player, payload.mainHand() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND, payload.id());
            }
        });
    }

    /**
     * One row of the menu. The id is the thing that is sent back.
     */
    public record Entry(String id, String group, String title) {
        /**
         * Three UTF-8 strings are written in the field order id, group, title, and the reader
         * consumes them in that same order.
         */
        static final StreamCodec<ByteBuf, Entry> CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8,
                Entry::id,
                ByteBufCodecs.STRING_UTF8,
                Entry::group,
                ByteBufCodecs.STRING_UTF8,
                Entry::title,
                Entry::new);
    }

    /**
     * The menu, the hand the compass is in, and its current target.
     */
    public record OpenMenu(List<Entry> entries, boolean mainHand, String current) implements CustomPacketPayload {

        /**
         * The channel id is cityworld_compass:open_menu; the Seek payload uses
         * cityworld_compass:seek.
         */
        public static final Type<OpenMenu> TYPE = new Type<>(Identifier.fromNamespaceAndPath(CityWorldCompass.MODID, "open_menu"));

        /**
         * The entries are written as a count-prefixed list of Entry records, then the hand flag,
         * then the current target id, which is empty when the compass has none.
         */
        static final StreamCodec<RegistryFriendlyByteBuf, OpenMenu> CODEC = StreamCodec.composite(
                Entry.CODEC.apply(ByteBufCodecs.list()),
                OpenMenu::entries,
                ByteBufCodecs.BOOL,
                OpenMenu::mainHand,
                ByteBufCodecs.STRING_UTF8,
                OpenMenu::current,
                OpenMenu::new);

        @Override
        public Type<OpenMenu> type() {
            return TYPE;
        }
    }

    /**
     * Seek this id. The server checks it against its own list of findables.
     */
    public record Seek(String id, boolean mainHand) implements CustomPacketPayload {

        public static final Type<Seek> TYPE = new Type<>(Identifier.fromNamespaceAndPath(CityWorldCompass.MODID, "seek"));

        /**
         * The mainHand flag echoes the OpenMenu value, and Search.seek checks again that the named
         * hand still holds a compass before it does anything.
         */
        static final StreamCodec<RegistryFriendlyByteBuf, Seek> CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8,
                Seek::id,
                ByteBufCodecs.BOOL,
                Seek::mainHand,
                Seek::new);

        @Override
        public Type<Seek> type() {
            return TYPE;
        }
    }
}
