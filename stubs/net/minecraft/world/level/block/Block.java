// Stands in for the game's block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Block {
    public BlockState defaultBlockState() { return new BlockState(this, new FluidState(true)); }
}
