// Stand-in for the game's StructureTemplate (stubs/): the blocks of a structure file (palette states with their properties,
// positions, block entity data); lists them by block and places them into a level.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class StructureTemplate {
    private final List<StructureBlockInfo> blocks = new ArrayList<>();
    /** Reads the game's structure format: palette (Name, Properties) and blocks (pos, state, nbt). */
    public void load(CompoundTag tag) {
        // Only the palette key is read, and a missing one throws; the game's template also reads
        // palettes and entities.
        ListTag paletteTag = tag.getList("palette").orElseThrow();
        List<BlockState> palette = new ArrayList<>();
        for (int i = 0; i < paletteTag.size(); i++) palette.add(readState(paletteTag.getCompound(i).orElseThrow()));
        ListTag blocksTag = tag.getList("blocks").orElseThrow();
        blocks.clear();
        for (int i = 0; i < blocksTag.size(); i++) {
            CompoundTag block = blocksTag.getCompound(i).orElseThrow();
            ListTag pos = block.getList("pos").orElseThrow();
            blocks.add(new StructureBlockInfo(
                new BlockPos(pos.getInt(0).orElseThrow(), pos.getInt(1).orElseThrow(), pos.getInt(2).orElseThrow()),
                palette.get(block.getInt("state").orElseThrow()),
                block.getCompound("nbt").orElse(null)));
        }
    }

    private static BlockState readState(CompoundTag tag) {
        String name = tag.getString("Name").orElseThrow();
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(name));
        // An unknown block name throws here, while the game's NbtUtils.readBlockState gives air.
        if (block == null) throw new IllegalArgumentException("Unknown block in structure palette: " + name);
        BlockState state = block.defaultBlockState();
        CompoundTag properties = tag.getCompound("Properties").orElse(new CompoundTag());
        for (String key : properties.keySet()) {
            Property<?> property = block.getStateDefinition().getProperty(key);
            if (property != null) state = withValue(state, property, properties.getString(key).orElseThrow());
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
        return property.getValue(value).map(v -> state.setValue(property, v)).orElse(state);
    }

    /** The template's blocks of one block type, moved to the offset. */
    public List<StructureBlockInfo> filterBlocks(BlockPos offset, StructurePlaceSettings settings, Block block, boolean relativePosition) {
        List<StructureBlockInfo> found = new ArrayList<>();
        for (StructureBlockInfo info : blocks) {
            if (info.state().is(block)) {
                // The settings argument is ignored, so positions are offset with none of the
                // rotation or mirroring the game applies.
                found.add(relativePosition ? new StructureBlockInfo(offset.offset(info.pos()), info.state(), info.nbt()) : info);
            }
        }
        return found;
    }

    /**
     * The pivot, settings and random arguments are ignored: blocks go to offset plus their stored
     * position, without the rotation, mirroring or processors of the game.
     */
    public boolean placeInWorld(ServerLevelAccessor level, BlockPos offset, BlockPos pivot, StructurePlaceSettings settings,
                                RandomSource random, int flags) {
        if (blocks.isEmpty()) return false;
        for (StructureBlockInfo info : blocks) {
            BlockPos pos = offset.offset(info.pos());
            level.setBlock(pos, info.state(), flags);
            if (info.nbt() != null) {
                BlockEntity blockEntity = BlockEntity.loadStatic(pos, info.state(), info.nbt(), level.getLevel().registryAccess());
                if (blockEntity != null) level.getLevel().setBlockEntity(blockEntity);
            }
        }
        return true;
    }

    public record StructureBlockInfo(BlockPos pos, BlockState state, CompoundTag nbt) {
    }
}
