/*
 * Creates the mod's own creative tab, including its title, icon and item list. The tab is
 * registered when the creative-tab registry event fires. The public TAB key is also what
 * CastleStoneAddon matches to add its castle stone entries to this tab. Most entries come from
 * ModItems suppliers, and the crop entries are looked up by CropItemsAddon's identifiers. The icon
 * and displayItems lambdas are stored and run later, so the lookups happen when the tab's contents
 * are built, not at registration.
 */
package com.valnorix;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

@EventBusSubscriber(modid = ValnoRix.MOD_ID)
public final class CrownCreativeTab {
    /**
     * Registration key for the tab in the valnorix namespace; other handlers compare a tab's key
     * against it to add entries to this tab.
     */
    public static final ResourceKey<CreativeModeTab> TAB = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            Identifier.fromNamespaceAndPath(ValnoRix.MOD_ID, "crown_and_life")
    );

    private CrownCreativeTab() {
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        // Alleen de CREATIVE_MODE_TAB registry pakken
        if (!event.getRegistryKey().equals(Registries.CREATIVE_MODE_TAB)) {
            // Any other registry returns right away, so the tab is registered only once, during
            // the creative-tab registry event.
            return;
        }

        // The tab is stored under TAB; its icon is supplied lazily, so ModItems.COITS must be
        // registered only by the time the icon is first shown.
        event.register(Registries.CREATIVE_MODE_TAB, helper -> helper.register(TAB, CreativeModeTab.builder()
                .title(Component.literal("Crown & Life"))
                .icon(() -> new ItemStack(ModItems.COITS.get()))
                .displayItems((parameters, output) -> {
                    // COITS
                    output.accept(new ItemStack(ModItems.COITS.get()));

                    // Crown Wood (normal tree)
                    output.accept(new ItemStack(ModItems.CROWN_WOOD_LOG.get()));
                    // Entries appear in the tab in the order they are accepted, so each wood set
                    // stays grouped in this order: log, leaves, sapling, planks, then building
                    // pieces.
                    output.accept(new ItemStack(ModItems.CROWN_WOOD_LEAVES.get()));
                    output.accept(new ItemStack(ModItems.CROWN_WOOD_SAPLING.get()));
                    output.accept(new ItemStack(ModItems.CROWN_WOOD_PLANKS.get()));
                    output.accept(new ItemStack(ModItems.CROWN_WOOD_STAIRS.get()));
                    output.accept(new ItemStack(ModItems.CROWN_WOOD_SLAB.get()));
                    output.accept(new ItemStack(ModItems.CROWN_WOOD_FENCE.get()));
                    output.accept(new ItemStack(ModItems.CROWN_WOOD_FENCE_GATE.get()));
                    output.accept(new ItemStack(ModItems.CROWN_WOOD_DOOR.get()));
                    output.accept(new ItemStack(ModItems.CROWN_WOOD_TRAPDOOR.get()));
                    output.accept(new ItemStack(ModItems.CROWN_WOOD_PRESSURE_PLATE.get()));
                    output.accept(new ItemStack(ModItems.CROWN_WOOD_BUTTON.get()));

                    // Royal Wood
                    output.accept(new ItemStack(ModItems.CROWN_ROYAL_LOG.get()));
                    // The royal wood set mirrors the normal crown wood set entry for entry.
                    output.accept(new ItemStack(ModItems.CROWN_ROYAL_LEAVES.get()));
                    output.accept(new ItemStack(ModItems.CROWN_ROYAL_SAPLING.get()));
                    output.accept(new ItemStack(ModItems.CROWN_ROYAL_PLANKS.get()));
                    output.accept(new ItemStack(ModItems.CROWN_ROYAL_STAIRS.get()));
                    output.accept(new ItemStack(ModItems.CROWN_ROYAL_SLAB.get()));
                    output.accept(new ItemStack(ModItems.CROWN_ROYAL_FENCE.get()));
                    output.accept(new ItemStack(ModItems.CROWN_ROYAL_FENCE_GATE.get()));
                    output.accept(new ItemStack(ModItems.CROWN_ROYAL_DOOR.get()));
                    output.accept(new ItemStack(ModItems.CROWN_ROYAL_TRAPDOOR.get()));
                    output.accept(new ItemStack(ModItems.CROWN_ROYAL_PRESSURE_PLATE.get()));
                    output.accept(new ItemStack(ModItems.CROWN_ROYAL_BUTTON.get()));

                    // Crops
                    output.accept(new ItemStack(BuiltInRegistries.ITEM.get(CropItemsAddon.STRAWBERRY_SEED_ID).orElseThrow()));
                    // Crop items are looked up in the built-in item registry by identifier;
                    // orElseThrow fails when the tab is built if one of them was not registered.
                    output.accept(new ItemStack(BuiltInRegistries.ITEM.get(CropItemsAddon.STRAWBERRY_ID).orElseThrow()));
                    output.accept(new ItemStack(BuiltInRegistries.ITEM.get(CropItemsAddon.CROWN_WHEAT_SEED_ID).orElseThrow()));
                    output.accept(new ItemStack(BuiltInRegistries.ITEM.get(CropItemsAddon.CROWN_WHEAT_ID).orElseThrow()));
                    output.accept(new ItemStack(BuiltInRegistries.ITEM.get(CropItemsAddon.COFFEE_SEED_ID).orElseThrow()));
                    // Seed and produce alternate, so each crop's pair sits together in the tab.
                    output.accept(new ItemStack(BuiltInRegistries.ITEM.get(CropItemsAddon.COFFEE_BEAN_ID).orElseThrow()));
                    output.accept(new ItemStack(BuiltInRegistries.ITEM.get(CropItemsAddon.CHERRY_TEA_SEED_ID).orElseThrow()));
                    output.accept(new ItemStack(BuiltInRegistries.ITEM.get(CropItemsAddon.CHERRY_TEA_LEAVES_ID).orElseThrow()));
                })
                .build()));
    }
}
