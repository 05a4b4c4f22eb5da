/*
 * Global loot modifier that adds one urban compass to CityWorld chest loot with a configured
 * probability. The codec reads the base conditions and priority plus a chance field, and doApply
 * checks the queried table id before it rolls.
 */
package com.norvanex.cityworldcompass;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * Puts a compass, at the configured chance, into the loot of CityWorld chest
 * tables.
 *
 * The tables whose path ends in "_extra" are not eligible.
 */
public final class CityWorldChestLoot extends LootModifier {

    /**
     * The chance field is rejected outside 0.0 to 1.0, so doApply never sees a negative
     * probability or one above one.
     */
    public static final MapCodec<CityWorldChestLoot> CODEC = RecordCodecBuilder.mapCodec(i -> codecStart(i)
            .and(Codec.floatRange(0.0f, 1.0f).fieldOf("chance").forGetter(m -> m.chance))
            .apply(i, CityWorldChestLoot::new));

    private final float chance;

    public CityWorldChestLoot(Optional<Holder<LootItemCondition>> conditions, int priority, float chance) {
        super(conditions, priority);
        this.chance = chance;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        Identifier id = context.getQueriedLootTableId();
        // Example: cityworld:chests/building passes; cityworld:chests/building_extra,
        // minecraft:chests/simple_dungeon and a context with no queried table all return the loot
        // unchanged.
        if (id == null
                || !id.getNamespace().equals("cityworld")
                || !id.getPath().startsWith("chests/")
                || id.getPath().endsWith("_extra")) {
            return loot;
        }
        // nextFloat returns a value in [0, 1), so a chance of 0.0 never adds a compass and 1.0
        // always does; 0.02 adds one in about 2% of rolls.
        if (context.getRandom().nextFloat() < chance) {
            loot.add(new ItemStack(CityWorldCompass.URBAN_COMPASS.get()));
        }
        return loot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
