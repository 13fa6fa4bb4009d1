// Stands in for the client's connection to the game's server: it keeps each packet sent, in order.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

public class ClientPacketListener {
    public final List<Object> sent = new ArrayList<>();

    public void send(Object packet) { sent.add(packet); }
}
