// Stands in for the player's inventory: 0 to 8 the hotbar, 9 to 35 the main inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, new ItemStack(Items.AIR)));
    public int selected;
}
