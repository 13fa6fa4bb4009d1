// Stands in for the game client.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final ClientPacketListener connection = new ClientPacketListener();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public Player player;
    public Level level;

    public static Minecraft getInstance() { return INSTANCE; }

    /**
     * Never null here; the game gives null while no player is set.
     */
    public ClientPacketListener getConnection() { return connection; }
}
