/*
 * Item that, when used on a block on the server, starts a fort build on the block touching the
 * clicked face. It first checks that the fort template loads, telling the player and failing when
 * it does not. Otherwise it starts the build service, tells the player, and uses up one item
 * unless the player is in creative mode.
 */
package com.valnorix;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public final class FortItem extends Item {

    static final Identifier TEMPLATE_ID =
        Identifier.fromNamespaceAndPath("valnorix", "crown_life_fort_lvl1");

    public FortItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // On the client the use counts as a success with no effect; only the server does the work.
        if (!(context.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }

        BlockPos clicked = context.getClickedPos();
        // Clicking the top face of the block at (10,63,10) gives origin (10,64,10).
        BlockPos origin = clicked.relative(context.getClickedFace());

        StructureTemplate template = level.getStructureManager().get(TEMPLATE_ID).orElse(null);
        if (template == null) {
            if (context.getPlayer() != null) {
                context.getPlayer().sendSystemMessage(Component.literal("Fort Level 1 kon niet worden geladen."));
            }
            return InteractionResult.FAIL;
        }

        // start can return silently, for example when a job already runs at this origin, yet the
        // message is still sent and the item still used up.
        FortBuildService.start(level, origin);
        if (context.getPlayer() != null) {
            context.getPlayer().sendSystemMessage(Component.literal("👷 De bouwer is onderweg naar de bouwplaats."));
            if (!context.getPlayer().getAbilities().instabuild) {
                context.getItemInHand().shrink(1);
            }
        }
        return InteractionResult.SUCCESS;
    }
}
