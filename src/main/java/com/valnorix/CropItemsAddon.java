/*
 * Registers four crops, each made of a growing block, a seed item that plants it and a produce
 * item; only the strawberry produce is edible. On the block registry event, each crop is built as
 * a CrownCropBlock that is given its seed and produce identifiers. On the item registry event,
 * each seed looks up its crop block by identifier in the built-in block registry. That lookup
 * requires blocks to be registered before items. The identifiers are public so other classes can
 * find the items, as the creative tab does.
 */
package com.valnorix;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

@EventBusSubscriber(modid = ValnoRix.MOD_ID)
public final class CropItemsAddon {
    /**
     * Alias of the mod id that id() uses as the namespace.
     */
    public static final String MODID = ValnoRix.MOD_ID;

    /**
     * Seed and produce ids are paired with a crop id below and passed together to
     * registerCropBlock.
     */
    public static final Identifier STRAWBERRY_SEED_ID = id("strawberry_seed");
    public static final Identifier STRAWBERRY_ID = id("strawberry");
    public static final Identifier CROWN_WHEAT_SEED_ID = id("crown_wheat_seed");
    public static final Identifier CROWN_WHEAT_ID = id("crown_wheat");
    public static final Identifier COFFEE_SEED_ID = id("coffee_seed");
    public static final Identifier COFFEE_BEAN_ID = id("coffee_bean");
    public static final Identifier CHERRY_TEA_SEED_ID = id("cherry_tea_seed");
    public static final Identifier CHERRY_TEA_LEAVES_ID = id("cherry_tea_leaves");

    public static final Identifier STRAWBERRY_CROP_ID = id("strawberry_crop");
    public static final Identifier CROWN_WHEAT_CROP_ID = id("crown_wheat_crop");
    public static final Identifier COFFEE_CROP_ID = id("coffee_crop");
    public static final Identifier CHERRY_TEA_CROP_ID = id("cherry_tea_crop");

    private CropItemsAddon() {}

    /**
     * For example, id("coffee_bean") gives valnorix:coffee_bean.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }

    private static ResourceKey<Block> blockKey(Identifier id) {
        return ResourceKey.create(Registries.BLOCK, id);
    }

    private static ResourceKey<Item> itemKey(Identifier id) {
        return ResourceKey.create(Registries.ITEM, id);
    }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // Each call builds one crop block and queues it for the block registry; the return skips
        // the item branch for this event.
        if (event.getRegistryKey().equals(Registries.BLOCK)) {
            registerCropBlock(event, STRAWBERRY_CROP_ID, STRAWBERRY_SEED_ID, STRAWBERRY_ID);
            registerCropBlock(event, CROWN_WHEAT_CROP_ID, CROWN_WHEAT_SEED_ID, CROWN_WHEAT_ID);
            registerCropBlock(event, COFFEE_CROP_ID, COFFEE_SEED_ID, COFFEE_BEAN_ID);
            registerCropBlock(event, CHERRY_TEA_CROP_ID, CHERRY_TEA_SEED_ID, CHERRY_TEA_LEAVES_ID);
            return;
        }

        // Seeds come first in each pair only for readability; each one finds its crop through the
        // block registry, which is already filled by this point.
        if (event.getRegistryKey().equals(Registries.ITEM)) {
            registerSeed(event, STRAWBERRY_SEED_ID, STRAWBERRY_CROP_ID);
            // Strawberry restores 2 hunger points; with a saturation modifier of 0.3, saturation
            // works out to 2 × 0.3 × 2 = 1.2.
            registerFood(event, STRAWBERRY_ID, 2, 0.3F);

            registerSeed(event, CROWN_WHEAT_SEED_ID, CROWN_WHEAT_CROP_ID);
            // Crown wheat, coffee beans and cherry tea leaves are plain items with no food
            // properties.
            registerSimple(event, CROWN_WHEAT_ID);

            registerSeed(event, COFFEE_SEED_ID, COFFEE_CROP_ID);
            registerSimple(event, COFFEE_BEAN_ID);

            registerSeed(event, CHERRY_TEA_SEED_ID, CHERRY_TEA_CROP_ID);
            registerSimple(event, CHERRY_TEA_LEAVES_ID);
        }
    }

    private static void registerCropBlock(
            RegisterEvent event,
            Identifier cropId,
            Identifier seedId,
            Identifier produceId
    ) {
        // The crop id becomes the block's registry key, which setId attaches before construction.
        ResourceKey<Block> key = blockKey(cropId);
        // Wheat's properties are copied and then made see-through, walk-through, randomly ticked
        // and instantly breakable; randomTicks is what lets CrownCropBlock's randomTick override
        // run.
        Block crop = new CrownCropBlock(
                BlockBehaviour.Properties.ofFullCopy(Blocks.WHEAT)
                        .setId(key)
                        .noOcclusion()
                        .noCollision()
                        .randomTicks()
                        .instabreak(),
                seedId,
                produceId
        );
        // The crop is created outside the lambda, so each call registers exactly the instance
        // built above.
        event.register(Registries.BLOCK, helper -> helper.register(cropId, crop));
    }

    private static void registerSeed(RegisterEvent event, Identifier itemId, Identifier cropId) {
        ResourceKey<Item> key = itemKey(itemId);
        // Resolves the crop block registered by the block branch; orElseThrow throws if no block
        // has this id, for example when the item event comes before the block event.
        Block crop = BuiltInRegistries.BLOCK.get(cropId).orElseThrow().value();
        // The seed is a BlockItem that places the crop, and useBlockDescriptionPrefix gives it the
        // block's translation key instead of its own item key.
        Item item = new BlockItem(crop, new Item.Properties()
                .setId(key)
                .useBlockDescriptionPrefix());
        event.register(Registries.ITEM, helper -> helper.register(itemId, item));
    }

    private static void registerSimple(RegisterEvent event, Identifier itemId) {
        ResourceKey<Item> key = itemKey(itemId);
        // A bare item with no properties beyond its registry key.
        Item item = new Item(new Item.Properties().setId(key));
        event.register(Registries.ITEM, helper -> helper.register(itemId, item));
    }

    private static void registerFood(
            RegisterEvent event,
            Identifier itemId,
            int nutrition,
            float saturation
    ) {
        ResourceKey<Item> key = itemKey(itemId);
        // Builds the food data from the given nutrition and saturation modifier and attaches it,
        // which makes the item edible.
        Item item = new Item(new Item.Properties()
                .setId(key)
                .food(new FoodProperties.Builder()
                        .nutrition(nutrition)
                        .saturationModifier(saturation)
                        .build()));
        event.register(Registries.ITEM, helper -> helper.register(itemId, item));
    }
}
