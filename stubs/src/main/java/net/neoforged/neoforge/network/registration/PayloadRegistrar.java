// Stand-in for NeoForge's PayloadRegistrar: keeps each payload's codec and handler, and delivers payloads through them.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PayloadRegistrar(String version) {
	public static final Map<Identifier, Channel<?>> CHANNELS = new HashMap<>();

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
		CHANNELS.put(type.id(), new Channel<>(version, codec, handler));
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
		// Uses one table for both directions, while NeoForge rejects a payload sent the wrong way.
		return playToClient(type, codec, handler);
	}

	public static void deliver(Player player, CustomPacketPayload payload) {
		CHANNELS.get(payload.type().id()).deliver(payload, player);
	}

	public record Channel<T extends CustomPacketPayload>(String version, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
			BiConsumer<T, IPayloadContext> handler) {
		/** Writes the payload with its codec, reads it back, and hands it to the other side's handler. */
		@SuppressWarnings("unchecked")
		void deliver(CustomPacketPayload payload, Player player) {
			RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
			codec.encode(buffer, (T) payload);
			// Handles the payload at once on the caller's thread, while NeoForge defaults to the
			// main thread.
			handler.accept(codec.decode(buffer), () -> player);
		}
	}
}
