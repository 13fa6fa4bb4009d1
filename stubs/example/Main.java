// Does the loader's and the game's part: loads the mod, then plays a fall onto stone and the scoop after it.
package example;

import EltaTo.mlgwaterbucketremake.MLGWaterBucket;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Main {
    public static IEventBus load(Class<?> modClass) throws ReflectiveOperationException {
        String modId = modClass.getAnnotation(Mod.class).value();
        // Only a no-argument constructor is used here, while the loader can also pass the mod bus
        // and container to a mod's constructor.
        modClass.getConstructor().newInstance();
        IEventBus bus = BusBuilder.builder().build();
        // Only nested classes are scanned here; the loader also registers top-level classes of the
        // mod that carry EventBusSubscriber.
        for (Class<?> nested : modClass.getClasses()) {
            EventBusSubscriber subscriber = nested.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && subscriber.bus() == EventBusSubscriber.Bus.GAME
                    && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) bus.register(nested);
        }
        return bus;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        IEventBus bus = load(MLGWaterBucket.class);
        Minecraft mc = Minecraft.getInstance();
        mc.level = new Level();
        mc.level.setBlock(new BlockPos(0, 60, 0), Blocks.STONE.defaultBlockState());
        Player player = mc.player = new Player(mc.level);
        Inventory inventory = player.getInventory();
        inventory.items.set(20, new ItemStack(Items.WATER_BUCKET));
        List<Object> sent = mc.getConnection().sent;
        while (true) {
            bus.post(new PlayerTickEvent.Post(player));
            if (!sent.isEmpty() || player.position.y <= 61) break;
            double y = Math.max(61, player.position.y + player.deltaMovement.y);
            player.fallDistance += player.position.y - y;
            player.deltaMovement = new Vec3(0, (player.deltaMovement.y - 0.08) * 0.98, 0);
            player.position = new Vec3(0.5, y, 0.5);
        }
        System.out.printf("fall: height %.2f, slot %d, water bucket in hand %b, sent %s%n", player.position.y,
                inventory.selected, player.getMainHandItem().getItem() == Items.WATER_BUCKET, sent);
        mc.level.setBlock(new BlockPos(0, 61, 0), Blocks.WATER.defaultBlockState());
        inventory.items.set(inventory.selected, new ItemStack(Items.BUCKET));
        player.position = new Vec3(0.5, 61, 0.5);
        player.deltaMovement = new Vec3(0, -0.005, 0);
        sent.clear();
        bus.post(new PlayerTickEvent.Post(player));
        System.out.println("scoop: sent " + sent);
    }
}
