// Stands in for the game's player.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class Player {
    private final Level level;
    private final Inventory inventory = new Inventory();
    public final AbstractContainerMenu containerMenu = new AbstractContainerMenu();
    public Vec3 position = new Vec3(0.5, 100, 0.5), deltaMovement = new Vec3(0, 0, 0);
    public boolean fallFlying;
    public float fallDistance;

    public Player(Level level) { this.level = level; }

    public Level level() { return level; }

    public Inventory getInventory() { return inventory; }

    public ItemStack getMainHandItem() { return inventory.items.get(inventory.selected); }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public boolean isFallFlying() { return fallFlying; }

    /**
     * Only the block at the feet counts here; the game tracks water touching the player's whole
     * box.
     */
    public boolean isInWater() { return level.getBlockState(BlockPos.containing(position)).is(Blocks.WATER); }

    public double getEyeY() { return position.y + 1.62; }

    public Vec3 getEyePosition(float partialTick) { return position.add(0, 1.62, 0); }
}
