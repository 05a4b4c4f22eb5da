// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.*;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

	/**
	 * Writes a four-byte length and sets no size cap, unlike Minecraft's strings, which have a
	 * VarInt length and a length cap.
	 */
	StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buffer, text) -> {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		buffer.writeInt(bytes.length).writeBytes(bytes);
	}, buffer -> buffer.readCharSequence(buffer.readInt(), StandardCharsets.UTF_8).toString());

	static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
		return codec -> StreamCodec.of((buffer, values) -> {
			buffer.writeInt(values.size());
			values.forEach(value -> codec.encode(buffer, value));
		}, buffer -> {
			List<V> values = new ArrayList<>();
			for (int n = buffer.readInt(); n > 0; n--) {
				values.add(codec.decode(buffer));
			}
			return values;
		});
	}
}
