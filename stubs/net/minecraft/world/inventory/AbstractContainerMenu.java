// Stands in for the game's open container menu.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public int containerId;
}
