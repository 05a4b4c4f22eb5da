// Stand-in for Minecraft's Component: text, or a key translated by assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.ChatFormatting;
import net.minecraft.server.MinecraftServer;

public class Component {
	private static final Map<String, JsonObject> LANGUAGES = new ConcurrentHashMap<>();

	private final String text;
	private final Object[] args;

	private Component(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public static Component literal(String text) { return new Component(text, null); }

	public static Component empty() { return literal(""); }

	public static Component translatable(String key, Object... args) { return new Component(key, args); }

	/**
	 * The style is ignored, while Minecraft returns a styled copy.
	 */
	public Component withStyle(ChatFormatting style) { return this; }

	/** A key is looked up in the lang files named by its dot-separated parts, and shown as it is where none has it. */
	public String getString() {
		for (String namespace : args == null ? new String[0] : text.split("\\.")) {
			JsonElement template = LANGUAGES.computeIfAbsent(namespace, name -> Optional.ofNullable(Component.class.getResource("/assets/" + name + "/lang/en_us.json"))
					.map(MinecraftServer::read).orElseGet(JsonObject::new)).get(text);
			if (template != null) {
				return String.format(template.getAsString(), args);
			}
		}
		return text;
	}

	@Override
	public String toString() { return getString(); }
}
