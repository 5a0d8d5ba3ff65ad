/*
 * Villager that cannot be hurt, does not despawn, picks up no loot and starts with 64 ladders in
 * inventory slot 1. A player hands it a stone axe by interacting while holding one, and the axe is
 * stored in slot 0. Each server tick keeps the main hand in step with that slot: it shows a copy
 * of the stored stone axe and clears a held stone axe when the slot holds none.
 */
package com.valnorix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public final class LumberjackEntity extends Villager {

    private static final int AXE_SLOT = 0;
    private static final int LADDER_SLOT = 1;

    public LumberjackEntity(EntityType<? extends Villager> type, Level level) {
        super(type, level);
        setPersistenceRequired();
        setInvulnerable(true);
        setCanPickUpLoot(false);
        getInventory().setItem(LADDER_SLOT, new ItemStack(Items.LADDER, 64));
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) {
            return;
        }

        ItemStack stored = getInventory().getItem(AXE_SLOT);
        if (!stored.isEmpty() && stored.is(Items.STONE_AXE)) {
            ItemStack hand = getMainHandItem();
            // A new copy is made only when the hand differs in item or damage, so the shown axe
            // follows the stored axe's wear.
            if (hand.isEmpty() || !hand.is(Items.STONE_AXE) || hand.getDamageValue() != stored.getDamageValue()) {
                setItemInHand(InteractionHand.MAIN_HAND, stored.copy());
            }
        } else if (!getMainHandItem().isEmpty() && getMainHandItem().is(Items.STONE_AXE)) {
            setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        }
    }

    public static int axeSlot() {
        return AXE_SLOT;
    }

    public static int ladderSlot() {
        return LADDER_SLOT;
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        // Only a stone axe is taken, and only while the axe slot is empty; otherwise the
        // interaction passes on.
        if (!held.is(Items.STONE_AXE)) {
            return InteractionResult.PASS;
        }

        if (!getInventory().getItem(AXE_SLOT).isEmpty()) {
            return InteractionResult.PASS;
        }

        if (!level().isClientSide()) {
            // split takes one item off the player's stack. The slot and the hand each get their
            // own copy, which tick then keeps matched.
            ItemStack axe = held.split(1);
            getInventory().setItem(AXE_SLOT, axe.copy());
            setItemInHand(InteractionHand.MAIN_HAND, axe.copy());
            getNavigation().stop();
        }

        return InteractionResult.SUCCESS;
    }
}
