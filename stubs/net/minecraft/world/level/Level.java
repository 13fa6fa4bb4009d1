// Stands in for the game's world: block states by position, air where none is set.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    /**
     * Samples 4097 points along the ray, hitting any block but air or water and ignoring the
     * context's modes; the game traces exact shapes.
     */
    public HitResult clip(ClipContext context) {
        Vec3 ray = context.to().subtract(context.from());
        for (int i = 0; i <= 4096; i++) {
            BlockPos pos = BlockPos.containing(context.from().add(ray.scale(i / 4096.0)));
            BlockState state = getBlockState(pos);
            if (!state.is(Blocks.AIR) && !state.is(Blocks.WATER)) return new HitResult(HitResult.Type.BLOCK, pos);
        }
        return new HitResult(HitResult.Type.MISS, BlockPos.containing(context.to()));
    }
}
