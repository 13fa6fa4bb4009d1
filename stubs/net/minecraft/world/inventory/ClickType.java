// Stands in for the game's inventory click type.
package net.minecraft.world.inventory;

public enum ClickType { SWAP }
