// Stand-in for the game's Blocks (stubs/): the vanilla blocks that the mod names, registered under their ids.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = register("air", Block::new, BlockBehaviour.Properties.of().air().noCollision().noLootTable());
    public static final Block STONE = register("stone", Block::new, BlockBehaviour.Properties.of().strength(1.5F, 6.0F));
    public static final Block DIRT = register("dirt", Block::new, BlockBehaviour.Properties.of().strength(0.5F));
    /**
     * This is a plain Block here, while Minecraft's grass block is a GrassBlock that spreads to
     * dirt and that bone meal can grow on.
     */
    public static final Block GRASS_BLOCK = register("grass_block", Block::new, BlockBehaviour.Properties.of().strength(0.6F));
    public static final Block FARMLAND = register("farmland", FarmBlock::new, BlockBehaviour.Properties.of().strength(0.6F));
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p),
        BlockBehaviour.Properties.of().noCollision().liquid().noLootTable());
    /**
     * This is a BushBlock here; Minecraft's short grass is a TallGrassBlock that bone meal turns
     * into tall grass.
     */
    public static final Block SHORT_GRASS = register("short_grass", BushBlock::new, BlockBehaviour.Properties.of().noCollision().instabreak());
    public static final Block OAK_LOG = register("oak_log", RotatedPillarBlock::new, BlockBehaviour.Properties.of().strength(2.0F));
    public static final Block STRIPPED_SPRUCE_LOG = register("stripped_spruce_log", RotatedPillarBlock::new, BlockBehaviour.Properties.of().strength(2.0F));
    public static final Block OAK_LEAVES = register("oak_leaves", p -> new TintedParticleLeavesBlock(0.01F, p),
        BlockBehaviour.Properties.of().strength(0.2F).noOcclusion());
    /**
     * This is a BushBlock here, not Minecraft's SaplingBlock, which grows into a tree.
     */
    public static final Block OAK_SAPLING = register("oak_sapling", BushBlock::new,
        BlockBehaviour.Properties.of().noCollision().randomTicks().instabreak());
    public static final Block OAK_PLANKS = register("oak_planks", Block::new, BlockBehaviour.Properties.of().strength(2.0F, 3.0F));
    public static final Block OAK_STAIRS = register("oak_stairs", p -> new StairBlock(OAK_PLANKS.defaultBlockState(), p),
        BlockBehaviour.Properties.ofFullCopy(OAK_PLANKS));
    public static final Block OAK_SLAB = register("oak_slab", SlabBlock::new, BlockBehaviour.Properties.ofFullCopy(OAK_PLANKS));
    public static final Block DARK_OAK_SLAB = register("dark_oak_slab", SlabBlock::new, BlockBehaviour.Properties.ofFullCopy(OAK_PLANKS));
    public static final Block OAK_FENCE = register("oak_fence", FenceBlock::new, BlockBehaviour.Properties.ofFullCopy(OAK_PLANKS));
    public static final Block OAK_FENCE_GATE = register("oak_fence_gate", p -> new FenceGateBlock(
        net.minecraft.world.level.block.state.properties.WoodType.OAK, p), BlockBehaviour.Properties.ofFullCopy(OAK_PLANKS));
    public static final Block OAK_DOOR = register("oak_door", p -> new DoorBlock(
        net.minecraft.world.level.block.state.properties.BlockSetType.OAK, p), BlockBehaviour.Properties.of().strength(3.0F).noOcclusion());
    public static final Block OAK_TRAPDOOR = register("oak_trapdoor", p -> new TrapDoorBlock(
        net.minecraft.world.level.block.state.properties.BlockSetType.OAK, p), BlockBehaviour.Properties.of().strength(3.0F).noOcclusion());
    public static final Block OAK_PRESSURE_PLATE = register("oak_pressure_plate", p -> new PressurePlateBlock(
        net.minecraft.world.level.block.state.properties.BlockSetType.OAK, p), BlockBehaviour.Properties.of().noCollision().strength(0.5F));
    public static final Block OAK_BUTTON = register("oak_button", p -> new ButtonBlock(
        net.minecraft.world.level.block.state.properties.BlockSetType.OAK, 30, p), BlockBehaviour.Properties.of().noCollision().strength(0.5F));
    public static final Block STONE_STAIRS = register("stone_stairs", p -> new StairBlock(STONE.defaultBlockState(), p),
        BlockBehaviour.Properties.ofFullCopy(STONE));
    public static final Block STONE_SLAB = register("stone_slab", SlabBlock::new, BlockBehaviour.Properties.of().strength(2.0F, 6.0F));
    public static final Block STONE_BRICKS = register("stone_bricks", Block::new, BlockBehaviour.Properties.of().strength(1.5F, 6.0F));
    public static final Block CHISELED_STONE_BRICKS = register("chiseled_stone_bricks", Block::new, BlockBehaviour.Properties.ofFullCopy(STONE_BRICKS));
    public static final Block POLISHED_ANDESITE = register("polished_andesite", Block::new, BlockBehaviour.Properties.ofFullCopy(STONE));
    /**
     * The lectern and crafting table are plain Blocks here. In Minecraft they are a LecternBlock
     * with a block entity and a CraftingTableBlock that opens a crafting menu.
     */
    public static final Block LECTERN = register("lectern", Block::new, BlockBehaviour.Properties.of().strength(2.5F));
    public static final Block CHEST = register("chest", ChestBlock::new, BlockBehaviour.Properties.of().strength(2.5F));
    public static final Block CRAFTING_TABLE = register("crafting_table", Block::new, BlockBehaviour.Properties.of().strength(2.5F));
    public static final Block RED_BED = register("red_bed", BedBlock::new, BlockBehaviour.Properties.of().strength(0.2F).noOcclusion());
    public static final Block GLASS_PANE = register("glass_pane", IronBarsBlock::new, BlockBehaviour.Properties.of().strength(0.3F).noOcclusion());
    public static final Block LANTERN = register("lantern", LanternBlock::new, BlockBehaviour.Properties.of().strength(3.5F).noOcclusion());
    public static final Block LADDER = register("ladder", LadderBlock::new, BlockBehaviour.Properties.of().strength(0.4F).noOcclusion());
    public static final Block WHEAT = register("wheat", CropBlock::new,
        BlockBehaviour.Properties.of().noCollision().randomTicks().instabreak());

    private Blocks() {}

    private static Block register(String path, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", path);
        return BuiltInRegistries.BLOCK.register(id, factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, id))));
    }
}
