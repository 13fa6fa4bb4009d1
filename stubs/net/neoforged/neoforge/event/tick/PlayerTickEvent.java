// Stands in for the loader's player tick event.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class PlayerTickEvent extends Event {
    public static class Post extends PlayerTickEvent {
        public Post(Player player) {}
    }
}
