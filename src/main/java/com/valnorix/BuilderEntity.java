package com.valnorix;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Onkwetsbare, blijvende dorpsbewoner die in deze mod wordt gebruikt als bouwer.
 */
public final class BuilderEntity extends Villager {

    /**
     * Persistence keeps the builder from despawning while a hut job still refers to it, and
     * invulnerability keeps it alive until the job ends.
     */
    public BuilderEntity(EntityType<? extends Villager> type, Level level) {
        super(type, level);
        setPersistenceRequired();
        setInvulnerable(true);
    }

    /**
     * Returning PASS blocks the villager trading screen, so players cannot interact with the
     * builder.
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Geen handel of andere interactie met de bouwer.
        return InteractionResult.PASS;
    }
}
