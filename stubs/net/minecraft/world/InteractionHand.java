// Stands in for the game's hand.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }
