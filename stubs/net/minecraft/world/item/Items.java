// Stands in for the game's items.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item(), BUCKET = new Item(), WATER_BUCKET = new Item();
}
