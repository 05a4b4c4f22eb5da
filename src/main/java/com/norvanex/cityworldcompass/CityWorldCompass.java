/*
 * Mod entry point: it declares the deferred registers for the compass item and the loot modifier
 * codec. The constructor attaches them to the mod bus, adds the payload registration and creative
 * tab listeners, and registers the startup config. The registers are filled in static
 * initialisers, so every entry exists before the constructor hands the registers to the bus.
 */
package com.norvanex.cityworldcompass;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.slf4j.Logger;

/**
 * A compass that points to places in a CityWorld world.
 *
 * Registers the compass item, the chest loot modifier, the network payloads and
 * the startup config.
 */
@Mod(CityWorldCompass.MODID)
public final class CityWorldCompass {

    public static final String MODID = "cityworld_compass";

    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);

    /**
     * The stack size is capped at one, so a target written to a stack belongs to a single compass.
     */
    public static final DeferredItem<UrbanCompassItem> URBAN_COMPASS = ITEMS.registerItem("urban_compass",
            UrbanCompassItem::new, () -> new Item.Properties().stacksTo(1));

    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS = DeferredRegister.create(
            NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
            MODID);

    static {
        // The codec is registered as cityworld_chests in this mod's namespace, which is the type
        // name a global loot modifier entry uses to select CityWorldChestLoot.
        LOOT_MODIFIERS.register("cityworld_chests", () -> CityWorldChestLoot.CODEC);
    }

    public CityWorldCompass(IEventBus modBus, ModContainer modContainer) {
        ITEMS.register(modBus);
        LOOT_MODIFIERS.register(modBus);

        modBus.addListener(Network::register);
        modBus.addListener(CityWorldCompass::creativeTab);

        modContainer.registerConfig(ModConfig.Type.STARTUP, Config.SPEC);
        LOGGER.info("CityWorld Compass {} initialising", modContainer.getModInfo().getVersion());
    }

    private static void creativeTab(BuildCreativeModeTabContentsEvent event) {
        // Only the tools and utilities tab receives the compass; events for every other tab are
        // ignored.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(URBAN_COMPASS);
        }
    }
}
