/*
 * Registers one decorative banner block and its block item under the same identifier, and lists
 * the item in the mod's creative tab. Each registry fires its own RegisterEvent, and register
 * handles the block registry by building the block from oak-plank properties with hardness 1.0,
 * then handles the item registry by wrapping that stored block in a BlockItem. The tab handler
 * reads the same static field, so all three steps share one block instance.
 */
package com.valnorix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@EventBusSubscriber(modid = "valnorix")
public final class CrownLifeBannerAddon {

    private static final Identifier BANNER_ID =
            Identifier.fromNamespaceAndPath("valnorix", "crown_life_banner");

    private static final ResourceKey<Block> BANNER_BLOCK_KEY =
            ResourceKey.create(Registries.BLOCK, BANNER_ID);

    private static final ResourceKey<Item> BANNER_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, BANNER_ID);

    /**
     * Set only inside the block-registry callback and read by the item callback and the tab
     * handler; it stays null until block registration runs, so the item branch relies on NeoForge
     * registering blocks before items.
     */
    private static Block banner;

    private CrownLifeBannerAddon() {
    }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // The return after this branch keeps a block event from reaching the item check below.
        if (event.getRegistryKey().equals(Registries.BLOCK)) {
            event.register(Registries.BLOCK, helper -> {
                banner = new CrownLifeBannerBlock(
                        BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS)
                                .strength(1.0F)
                                .setId(BANNER_BLOCK_KEY)
                );

                helper.register(BANNER_ID, banner);
            });

            return;
        }

        if (event.getRegistryKey().equals(Registries.ITEM)) {
            // The BlockItem is built from the stored banner field, so if this ran before the block
            // callback it would wrap null.
            event.register(Registries.ITEM, helper -> helper.register(
                    BANNER_ID,
                    new BlockItem(
                            banner,
                            new Item.Properties().setId(BANNER_ITEM_KEY)
                    )
            ));
        }
    }

    @SubscribeEvent
    public static void addToValnoRixTab(BuildCreativeModeTabContentsEvent event) {
        // Skips every other tab, and skips this one too if registration never set the block.
        if (event.getTabKey().equals(CrownCreativeTab.TAB) && banner != null) {
            event.accept(new ItemStack(banner));
        }
    }
}
