// Stand-in for NeoForge's ModContainer: version from META-INF/neoforge.mods.toml, and the config.
package net.neoforged.fml;

import java.io.*;
import java.nio.file.*;
import java.util.Properties;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
	private final String modId;

	public ModContainer(String modId) { this.modId = modId; }

	public ModInfo getModInfo() {
		return new ModInfo(read(getClass().getResourceAsStream("/META-INF/neoforge.mods.toml")).getProperty("version").replace("\"", ""));
	}

	/**
	 * Loads the file at once and never writes it, unlike NeoForge, which creates a missing config
	 * file with defaults.
	 */
	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		Path file = Path.of("config", modId + "-startup.toml");
		try {
			spec.load(read(Files.exists(file) ? Files.newInputStream(file) : InputStream.nullInputStream()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Properties read(InputStream in) {
		Properties lines = new Properties();
		try (in) {
			lines.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return lines;
	}

	public record ModInfo(String getVersion) {
	}
}
