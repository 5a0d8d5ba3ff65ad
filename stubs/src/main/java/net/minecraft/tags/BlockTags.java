// Stand-in for the game's BlockTags (stubs/): the block tags the mod reads, as fixed sets of the stand-in's vanilla blocks.
package net.minecraft.tags;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    public static final TagKey<Block> LOGS = create("logs");
    public static final TagKey<Block> LEAVES = create("leaves");
    public static final TagKey<Block> DIRT = create("dirt");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create("mineable/pickaxe");

    private static Map<TagKey<Block>, Set<Block>> members;

    private BlockTags() {}

    private static TagKey<Block> create(String path) {
        return TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("minecraft", path));
    }

    /** Host side: whether the block is in the tag. */
    public static boolean contains(TagKey<Block> tag, Block block) {
        if (members == null) {
            // Fixed members; the game's tags come from data packs and hold many more blocks.
            members = Map.of(
                LOGS, Set.of(Blocks.OAK_LOG, Blocks.STRIPPED_SPRUCE_LOG),
                LEAVES, Set.of(Blocks.OAK_LEAVES),
                DIRT, Set.of(Blocks.DIRT, Blocks.GRASS_BLOCK),
                MINEABLE_WITH_PICKAXE, Set.of(Blocks.STONE, Blocks.STONE_STAIRS, Blocks.STONE_SLAB, Blocks.STONE_BRICKS,
                    Blocks.CHISELED_STONE_BRICKS, Blocks.POLISHED_ANDESITE, Blocks.LANTERN));
        }
        return members.getOrDefault(tag, Set.of()).contains(block);
    }
}
