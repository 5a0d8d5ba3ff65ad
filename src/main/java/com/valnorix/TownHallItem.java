/*
 * Item that, when used on a block, stamps the valnorix:townhall structure template next to the
 * clicked face and puts a core block inside it. The work happens only on the server, and the
 * client side just reports success. A missing template fails with a chat message. The item is used
 * up only after a successful placement by a player who is not in creative mode.
 */
package com.valnorix;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public final class TownHallItem extends Item {
    private static final Identifier TEMPLATE_ID = Identifier.fromNamespaceAndPath("valnorix", "townhall");

    public TownHallItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // The client returns success without changing anything, and the server does the placement.
        if (!(context.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;

        if (context.getPlayer() != null) {
            context.getPlayer().sendSystemMessage(Component.literal("Gemeentehuis wordt geplaatst..."));
        }

        // The origin is the block next to the clicked face; for example, clicking the top of a
        // block places the template from the block above it.
        BlockPos placePos = context.getClickedPos().relative(context.getClickedFace());
        StructureTemplate template = level.getStructureManager().get(TEMPLATE_ID).orElse(null);
        if (template == null) {
            if (context.getPlayer() != null) {
                context.getPlayer().sendSystemMessage(Component.literal("Gemeentehuis kon niet worden geladen."));
            }
            return InteractionResult.FAIL;
        }

        // Entities saved in the template are not spawned.
        StructurePlaceSettings settings = new StructurePlaceSettings().setIgnoreEntities(true);
        boolean placed = template.placeInWorld(level, placePos, placePos, settings, level.getRandom(), Block.UPDATE_ALL);

        if (placed) {
            // The core sits at offset (4,1,4) from the template origin. It is written after the
            // template so the template cannot overwrite it.
            BlockPos corePos = placePos.offset(4, 1, 4);
            level.setBlock(corePos, ModBlocks.GEMEENTEHUIS_CORE.get().defaultBlockState(), Block.UPDATE_ALL);
        }

        // A null player (for example, an automated use) never consumes the item. Creative players
        // keep it as well.
        if (placed && context.getPlayer() != null && !context.getPlayer().getAbilities().instabuild) {
            context.getItemInHand().shrink(1);
        }

        return placed ? InteractionResult.SUCCESS : InteractionResult.FAIL;
    }
}
