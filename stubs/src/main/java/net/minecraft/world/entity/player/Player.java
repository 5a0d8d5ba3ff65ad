// Stand-in for the game's Player (stubs/): a living entity with an inventory, abilities and an open menu.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu containerMenu;

    protected Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : super.getItemInHand(hand);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(inventory.getSelectedSlot(), stack);
        else super.setItemInHand(hand, stack);
    }

    public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }
}
