// Stand-in for the game's Mob (stubs/): a living entity with navigation, persistence and interaction.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation(this);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public PathNavigation getNavigation() { return navigation; }

    /** The stand-in never despawns mobs nor lets them pick up items, so these change nothing. */
    public void setPersistenceRequired() { }
    public void setCanPickUpLoot(boolean canPickUpLoot) { }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }

    @Override
    public void tick() {
        super.tick();
        if (!isSleeping()) navigation.tick();
    }
}
