/*
 * Declares the mod's blocks as deferred holders on one block register: two unbreakable core
 * blocks, two parallel sets of oak-based wood blocks, and a table. Each entry pairs an id with a
 * factory and a properties supplier, and the register calls both only while the block registry
 * fills. Entries are built in declaration order, which lets each stair factory read the planks
 * declared above it. ModItems wraps each holder in a block item.
 */
package com.valnorix;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TintedParticleLeavesBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Block holders for the "valnorix" namespace. Each entry is built only when the block registry
 * fills, so calling get() on a holder before then throws.
 */
public final class ModBlocks {
    /**
     * Holds every block below; none of them is created until this register is attached to the mod
     * event bus.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("valnorix");

    /**
     * A destroy time of -1.0 makes the block unbreakable in survival, and the 3,600,000 explosion
     * resistance is the value bedrock uses. noLootTable means it drops nothing. The lectern copy
     * supplies the sound, map colour and other base traits.
     */
    public static final DeferredBlock<Block> FORT_CORE = BLOCKS.registerBlock(
        "fort_core",
        TownHallCoreBlock::new,
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.LECTERN).strength(-1.0F, 3_600_000.0F).noLootTable()
    );

    /**
     * Same unbreakable, drop-free properties as FORT_CORE, but built as a plain Block with no
     * behaviour of its own.
     */
    public static final DeferredBlock<Block> GEMEENTEHUIS_CORE = BLOCKS.registerBlock(
        "gemeentehuis_core",
        Block::new,
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.LECTERN).strength(-1.0F, 3_600_000.0F).noLootTable()
    );

    /**
     * RotatedPillarBlock gives the log an axis property, so it can lie along X, Y or Z.
     */
    public static final DeferredBlock<Block> CROWN_WOOD_LOG = BLOCKS.registerBlock(
        "crown_wood_log",
        RotatedPillarBlock::new,
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG)
    );

    /**
     * 0.01F is the falling-leaf particle chance passed to the vanilla leaves constructor.
     * noOcclusion stops faces behind the see-through leaves from being culled.
     */
    public static final DeferredBlock<Block> CROWN_WOOD_LEAVES = BLOCKS.registerBlock(
        "crown_wood_leaves",
        properties -> new TintedParticleLeavesBlock(0.01F, properties),
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LEAVES).noOcclusion()
    );

    /**
     * randomTicks makes the game send random ticks to this block.
     */
    public static final DeferredBlock<Block> CROWN_WOOD_SAPLING = BLOCKS.registerBlock(
        "crown_wood_sapling",
        CrownTreeSaplingBlock::new,
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SAPLING).randomTicks().noOcclusion()
    );

    public static final DeferredBlock<Block> CROWN_WOOD_PLANKS = BLOCKS.registerBlock(
        "crown_wood_planks",
        Block::new,
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS)
    );

    /**
     * The factory reads CROWN_WOOD_PLANKS while this block is being constructed. That works only
     * because the register builds entries in the order they are declared; if the stairs were moved
     * above the planks, get() would throw. The planks' default state serves as the stair's base
     * state.
     */
    public static final DeferredBlock<Block> CROWN_WOOD_STAIRS = BLOCKS.registerBlock(
        "crown_wood_stairs",
        properties -> new StairBlock(CROWN_WOOD_PLANKS.get().defaultBlockState(), properties),
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_STAIRS)
    );

    public static final DeferredBlock<Block> CROWN_WOOD_SLAB = BLOCKS.registerBlock(
        "crown_wood_slab",
        SlabBlock::new,
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SLAB)
    );

    public static final DeferredBlock<Block> CROWN_WOOD_FENCE = BLOCKS.registerBlock(
        "crown_wood_fence",
        FenceBlock::new,
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_FENCE)
    );

    /**
     * WoodType.OAK gives the gate the oak open and close sounds.
     */
    public static final DeferredBlock<Block> CROWN_WOOD_FENCE_GATE = BLOCKS.registerBlock(
        "crown_wood_fence_gate",
        properties -> new FenceGateBlock(WoodType.OAK, properties),
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_FENCE_GATE)
    );

    /**
     * BlockSetType.OAK gives the door oak sounds and lets players open it by hand.
     */
    public static final DeferredBlock<Block> CROWN_WOOD_DOOR = BLOCKS.registerBlock(
        "crown_wood_door",
        properties -> new DoorBlock(BlockSetType.OAK, properties),
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_DOOR)
    );

    public static final DeferredBlock<Block> CROWN_WOOD_TRAPDOOR = BLOCKS.registerBlock(
        "crown_wood_trapdoor",
        properties -> new TrapDoorBlock(BlockSetType.OAK, properties),
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_TRAPDOOR)
    );

    /**
     * With BlockSetType.OAK the plate reacts to every entity, including dropped items, as wooden
     * plates do.
     */
    public static final DeferredBlock<Block> CROWN_WOOD_PRESSURE_PLATE = BLOCKS.registerBlock(
        "crown_wood_pressure_plate",
        properties -> new PressurePlateBlock(BlockSetType.OAK, properties),
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PRESSURE_PLATE)
    );

    /**
     * 30 is the press duration in ticks, so the button stays powered for 1.5 seconds at 20 ticks
     * per second. The oak set also lets arrows press it.
     */
    public static final DeferredBlock<Block> CROWN_WOOD_BUTTON = BLOCKS.registerBlock(
        "crown_wood_button",
        properties -> new ButtonBlock(BlockSetType.OAK, 30, properties),
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_BUTTON)
    );

    /**
     * The royal set repeats the crown wood set entry for entry under its own ids, so it keeps the
     * same oak behaviour and sounds.
     */
    public static final DeferredBlock<Block> CROWN_ROYAL_LOG = BLOCKS.registerBlock(
        "crown_royal_log",
        RotatedPillarBlock::new,
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG)
    );

    public static final DeferredBlock<Block> CROWN_ROYAL_LEAVES = BLOCKS.registerBlock(
        "crown_royal_leaves",
        properties -> new TintedParticleLeavesBlock(0.01F, properties),
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LEAVES).noOcclusion()
    );

    public static final DeferredBlock<Block> CROWN_ROYAL_SAPLING = BLOCKS.registerBlock(
        "crown_royal_sapling",
        RoyalTreeSaplingBlock::new,
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SAPLING).randomTicks().noOcclusion()
    );

    public static final DeferredBlock<Block> CROWN_ROYAL_PLANKS = BLOCKS.registerBlock(
        "crown_royal_planks",
        Block::new,
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS)
    );

    /**
     * The same ordering rule as CROWN_WOOD_STAIRS applies: CROWN_ROYAL_PLANKS must stay declared
     * above this entry, or get() throws.
     */
    public static final DeferredBlock<Block> CROWN_ROYAL_STAIRS = BLOCKS.registerBlock(
        "crown_royal_stairs",
        properties -> new StairBlock(CROWN_ROYAL_PLANKS.get().defaultBlockState(), properties),
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_STAIRS)
    );

    public static final DeferredBlock<Block> CROWN_ROYAL_SLAB = BLOCKS.registerBlock(
        "crown_royal_slab",
        SlabBlock::new,
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SLAB)
    );

    public static final DeferredBlock<Block> CROWN_ROYAL_FENCE = BLOCKS.registerBlock(
        "crown_royal_fence",
        FenceBlock::new,
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_FENCE)
    );

    public static final DeferredBlock<Block> CROWN_ROYAL_FENCE_GATE = BLOCKS.registerBlock(
        "crown_royal_fence_gate",
        properties -> new FenceGateBlock(WoodType.OAK, properties),
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_FENCE_GATE)
    );

    public static final DeferredBlock<Block> CROWN_ROYAL_DOOR = BLOCKS.registerBlock(
        "crown_royal_door",
        properties -> new DoorBlock(BlockSetType.OAK, properties),
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_DOOR)
    );

    public static final DeferredBlock<Block> CROWN_ROYAL_TRAPDOOR = BLOCKS.registerBlock(
        "crown_royal_trapdoor",
        properties -> new TrapDoorBlock(BlockSetType.OAK, properties),
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_TRAPDOOR)
    );

    public static final DeferredBlock<Block> CROWN_ROYAL_PRESSURE_PLATE = BLOCKS.registerBlock(
        "crown_royal_pressure_plate",
        properties -> new PressurePlateBlock(BlockSetType.OAK, properties),
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PRESSURE_PLATE)
    );

    public static final DeferredBlock<Block> CROWN_ROYAL_BUTTON = BLOCKS.registerBlock(
        "crown_royal_button",
        properties -> new ButtonBlock(BlockSetType.OAK, 30, properties),
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_BUTTON)
    );

    /**
     * strength overrides the plank copy with a destroy time of 2.5 and an explosion resistance of
     * 6.0. noOcclusion keeps neighbouring faces rendered where the table's model does not fill the
     * block.
     */
    public static final DeferredBlock<Block> ROYAL_CROWN_TABLE = BLOCKS.registerBlock(
        "royal_crown_table",
        Block::new,
        () -> BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS)
            .strength(2.5F, 6.0F)
            .noOcclusion()
    );

    /**
     * The class only holds static holders, so it is never instantiated.
     */
    private ModBlocks() {
    }
}
