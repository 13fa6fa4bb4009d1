// Stands in for the game's fluid state.
package net.minecraft.world.level.material;

public record FluidState(boolean isSource) {}
