// Stand-in for the game's LivingEntity (stubs/): hands, swinging and sleeping in a bed (which marks the bed occupied).
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class LivingEntity extends Entity {
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private BlockPos sleepingPos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

    /** Swinging only shows on clients; there is nothing to draw here. */
    public void swing(InteractionHand hand, boolean updateSelf) { }

    public Optional<BlockPos> getSleepingPos() { return Optional.ofNullable(sleepingPos); }

    public boolean isSleeping() { return sleepingPos != null; }

    public void startSleeping(BlockPos pos) {
        if (isPassenger()) stopRiding();
        setBedOccupied(pos, true);
        setPos(pos.getX() + 0.5D, pos.getY() + 0.6875D, pos.getZ() + 0.5D);
        sleepingPos = pos.immutable();
    }

    public void stopSleeping() {
        if (sleepingPos != null) {
            setBedOccupied(sleepingPos, false);
            // The sleeper stays on the bed block here, whereas the game moves it to a free
            // stand-up spot beside the bed when it finds one.
            setPos(sleepingPos.getX() + 0.5D, sleepingPos.getY() + 0.6875D, sleepingPos.getZ() + 0.5D);
            sleepingPos = null;
        }
    }

    private void setBedOccupied(BlockPos pos, boolean occupied) {
        BlockState state = level().getBlockState(pos);
        if (state.getBlock() instanceof BedBlock) {
            level().setBlock(pos, state.setValue(BedBlock.OCCUPIED, occupied), Block.UPDATE_ALL);
        }
    }
}
