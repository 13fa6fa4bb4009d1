// Stands in for the game's ray cast settings.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public record ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Player entity) {
    public enum Block { COLLIDER, OUTLINE }

    public enum Fluid { NONE }
}
