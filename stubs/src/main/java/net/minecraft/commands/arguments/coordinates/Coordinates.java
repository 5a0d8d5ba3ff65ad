// Stand-in for the game's Coordinates (stubs/): a parsed position that is resolved against the command source.
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public interface Coordinates {
    BlockPos getBlockPos(CommandSourceStack source);
}
