// Stands in for the game's ray cast result.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record HitResult(Type getType, BlockPos getBlockPos) {
    public enum Type { MISS, BLOCK }
}
