/*
 * Drives the mod's tick handler through Main's loader and the stub client. Each test builds a
 * world with one stone block at (0, 60, 0) and a fresh client player, then sets feet height,
 * vertical speed and fall distance and posts a player tick. It then checks the inventory, the
 * selection, the static PickInWater flag and the recorded packets.
 */
package EltaTo.mlgwaterbucketremake;

import static org.junit.jupiter.api.Assertions.*;

import example.Main;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MLGWaterBucketTest {
    static IEventBus bus;
    final Minecraft mc = Minecraft.getInstance();
    /**
     * One client and one connection serve every test, so this list persists between tests and
     * world() must clear it.
     */
    final List<Object> sent = mc.getConnection().sent;
    Level level;
    Player player;

    @BeforeAll
    static void load() throws ReflectiveOperationException { bus = Main.load(MLGWaterBucket.class); }

    @BeforeEach
    void world() {
        level = mc.level = new Level();
        level.setBlock(new BlockPos(0, 60, 0), Blocks.STONE.defaultBlockState());
        player = mc.player = new Player(level);
        sent.clear();
    }

    void give(int slot, Item item) { player.getInventory().items.set(slot, new ItemStack(item)); }

    Item slot(int slot) { return player.getInventory().items.get(slot).getItem(); }

    /**
     * Movement is vertical only, straight down onto the stone. The eye is at feetY + 1.62, so 63
     * puts it 4.62 above the stone's Y of 60.
     */
    void tick(double feetY, double speed, float fallDistance) {
        player.position = new Vec3(0.5, feetY, 0.5);
        player.deltaMovement = new Vec3(0, speed, 0);
        player.fallDistance = fallDistance;
        bus.post(new PlayerTickEvent.Post(player));
    }

    /**
     * y 61 lies on top of the stone, so feet at 61 stand inside this block; false gives flowing
     * water.
     */
    void water(int x, boolean source) { level.setBlock(new BlockPos(x, 61, 0), new BlockState(Blocks.WATER, new FluidState(source))); }

    @Test
    void loaderRegistersTheTickHandler() {
        // PickInWater is static and outlives each test, so tests that read it set it first.
        MLGWaterBucket.PickInWater = false;
        give(0, Items.WATER_BUCKET);
        tick(63, -0.5, 0); // falling fast, but not yet 4 blocks
        assertTrue(MLGWaterBucket.PickInWater);
        assertTrue(sent.isEmpty());
        MLGWaterBucket.PickInWater = false;
        // A tick for a player other than mc.player must leave the flag alone.
        bus.post(new PlayerTickEvent.Post(new Player(level))); // another player's tick
        assertFalse(MLGWaterBucket.PickInWater);
    }

    @Test
    void fallSwapsTheBucketIntoHandAndPlacesWaterStraightDown() {
        give(20, Items.WATER_BUCKET);
        player.getInventory().selected = 3;
        tick(63, -0.45, 10); // 4.62 blocks above the stone's Y, 10.3 ticks away
        // Slot 20's bucket trades places with the air in selected slot 3, so the selection stays
        // the same.
        assertEquals(Items.WATER_BUCKET, slot(3));
        assertEquals(Items.AIR, slot(20));
        assertEquals(List.of(new ServerboundUseItemPacket(InteractionHand.MAIN_HAND, 0, 180, 90)), sent);
        assertFalse(MLGWaterBucket.PickInWater);
    }

    @Test
    void restingInWaterAfterAFallScoopsTheNearestSourceOnce() {
        MLGWaterBucket.PickInWater = false;
        give(0, Items.BUCKET);
        water(0, false);
        water(-1, true);
        water(3, true);
        tick(61, -0.005, 0);
        tick(61, -0.005, 0);
        assertEquals(1, sent.size());
        ServerboundUseItemPacket packet = (ServerboundUseItemPacket) sent.get(0);
        // These match aiming from the eye (0.5, 62.62, 0.5) at the centre of the source at x = -1:
        // 1 block west and 1.12 down give pitch atan(1.12) = 48.24 and yaw 90. The source at x = 3
        // is farther away.
        assertEquals(90, packet.yRot(), 0.01);
        assertEquals(48.24, packet.xRot(), 0.01);
    }

    @Test
    void aBucketInTheHotbarIsSelectedNotSwapped() {
        give(5, Items.WATER_BUCKET);
        tick(80, -3, 10); // 21.62 blocks above the stone's Y, 7.2 ticks away
        // Slot 5 is in the hotbar (0 to 8), so only the selection changes and slot 0 stays empty.
        assertEquals(5, player.getInventory().selected);
        assertEquals(Items.AIR, slot(0));
    }

    @Test
    void handIsLeftAloneWhileTheGroundIsFar() {
        give(20, Items.WATER_BUCKET);
        // 21.62 blocks at 1 block a tick is 21.6 ticks away, against 10.3 in the swap test, so
        // nothing moves yet.
        tick(80, -1, 10);
        assertEquals(Items.WATER_BUCKET, slot(20));
        assertEquals(Items.AIR, slot(0));
        assertTrue(sent.isEmpty());
    }

    @Test
    void noWaterIsPlacedWhileGlidingInWaterOrFallingSlowly() {
        MLGWaterBucket.PickInWater = true;
        give(0, Items.WATER_BUCKET);
        // 0.39 a tick is slower than the 0.45 that placed water in the swap test.
        tick(63, -0.39, 10);
        player.fallFlying = true;
        tick(63, -1, 10);
        player.fallFlying = false;
        water(0, true);
        tick(61.5, -1, 10);
        assertTrue(sent.isEmpty());
    }

    @Test
    void flowingWaterAndFarSourcesAreNotScooped() {
        MLGWaterBucket.PickInWater = false;
        give(0, Items.BUCKET);
        water(0, false);
        water(5, true);
        tick(61, -0.005, 0);
        assertTrue(sent.isEmpty());
        assertFalse(MLGWaterBucket.PickInWater);
    }

    @Test
    void withNoWaterBucketTheInventoryStaysAsItWas() {
        give(20, Items.BUCKET);
        player.getInventory().selected = 2;
        tick(63, -1, 10);
        assertEquals(2, player.getInventory().selected);
        assertEquals(Items.BUCKET, slot(20));
        assertTrue(sent.isEmpty());
    }
}
