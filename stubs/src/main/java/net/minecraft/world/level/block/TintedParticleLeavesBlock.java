// Stand-in for the game's TintedParticleLeavesBlock (stubs/): leaves with a falling-particle chance (no particles here).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class TintedParticleLeavesBlock extends LeavesBlock {
    public TintedParticleLeavesBlock(float leafParticleChance, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
