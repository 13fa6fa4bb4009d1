// Stands in for the game's use-item packet.
package net.minecraft.network.protocol.game;

import net.minecraft.world.InteractionHand;

public record ServerboundUseItemPacket(InteractionHand hand, int sequence, float yRot, float xRot) {}
