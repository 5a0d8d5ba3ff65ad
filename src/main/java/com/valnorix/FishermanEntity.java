/*
 * Defines a villager subtype that stays in the world, cannot be damaged, picks up no loot and
 * keeps a fishing rod both in inventory slot 0 and in its main hand. The constructor sets these
 * flags, and every server tick restores the rod if either place lost it.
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

public final class FishermanEntity extends Villager {

    private static final int ROD_SLOT = 0;

    public FishermanEntity(EntityType<? extends Villager> type, Level level) {
        super(type, level);
        // Persistence keeps the entity from despawning.
        this.setPersistenceRequired();
        this.setInvulnerable(true);
        this.setCanPickUpLoot(false);
    }

    @Override
    public void tick() {
        super.tick();

        // The rod is only restored on the server; the client gets the hand item through normal
        // entity sync.
        if (this.level().isClientSide()) {
            return;
        }

        // Each copy taken from this stack is a fresh rod, so the inventory and hand never share
        // one ItemStack instance.
        ItemStack rod = new ItemStack(Items.FISHING_ROD);

        if (!getInventory().getItem(ROD_SLOT).is(Items.FISHING_ROD)) {
            getInventory().setItem(ROD_SLOT, rod.copy());
        }

        if (!this.getMainHandItem().is(Items.FISHING_ROD)) {
            this.setItemInHand(InteractionHand.MAIN_HAND, rod.copy());
        }
    }

    /**
     * Gives other code the slot index that tick keeps the rod in.
     */
    public static int rodSlot() {
        return ROD_SLOT;
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }
}
