// Stands in for the game's block state; a flowing water state is new BlockState(Blocks.WATER, new FluidState(false)).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

public record BlockState(Block block, FluidState getFluidState) {
    public boolean is(Block other) { return block == other; }
}
