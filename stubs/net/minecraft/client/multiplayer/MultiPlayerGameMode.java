// Stands in for the client's game mode: a swap click on the player's own inventory menu.
package net.minecraft.client.multiplayer;

import java.util.Collections;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    public void handleInventoryMouseClick(int containerId, int slot, int button, ClickType type, Player player) {
        Collections.swap(player.getInventory().items, slot, button);
    }
}
