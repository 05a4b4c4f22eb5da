// Stand-in for Minecraft's Level, with the keys of the server's two levels.
package net.minecraft.world.level;

import net.minecraft.resources.*;

public interface Level {
	ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.parse("dimension"), Identifier.parse("overworld"));
	ResourceKey<Level> NETHER = new ResourceKey<>(Identifier.parse("dimension"), Identifier.parse("the_nether"));
}
