/*
 * Client-side tick logic that tries to break a fall by putting a water bucket in the main hand and
 * sending a use-item packet aimed straight down, then later scoops the water back up once the
 * player sits nearly still in water. Each post-tick for the local player, doClientStuff first
 * handles the refill case, then measures the drop with a downward ray, moves a bucket into hand
 * through findWaterBucket and changeHeldSlot, and calls placeWater once a block is reachable
 * below. The static PickInWater flag carries state between ticks and gates the refill branch.
 */
package EltaTo.mlgwaterbucketremake;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.NotNull;

@Mod(MLGWaterBucket.MODID)
public class MLGWaterBucket
{
    // Define mod id in a common place for everything to reference
    public static final String MODID = "mlgwaterbucketremake";
    /**
     * Only while this is false may the refill branch run; starting true means no refill is tried
     * until a fall of 4 or more clears it.
     */
    public static boolean PickInWater = true;

    // This class will only be loaded on the client side
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
    public static class MlgMod {
        @SubscribeEvent
        public static void doClientStuff(PlayerTickEvent.Post event) {
            Player player = Minecraft.getInstance().player;
            // PlayerTickEvent fires for every player entity the client ticks, so everyone but the
            // local player is skipped.
            if (player == null || event.getEntity() != player) return;
            System.out.printf("PlayergetDeltaMovement: %s\n",player.getDeltaMovement().y);
            // Accepts vertical speed from -0.006 to -0.004: y = -0.005 gives 0 and passes, while y
            // = -0.02 gives 0.015 and fails.
            if(!PickInWater && player.isInWater() && Math.abs(player.getDeltaMovement().y + 0.005) <= 0.001){
                // 在水中静止
                LookAngles lookAngles = checkNearbyWaterAndGetLookAngles(4.4);
                // Both angles equal to -1 is the "no source found" result of
                // checkNearbyWaterAndGetLookAngles; the hand must hold an empty bucket.
                if(lookAngles.yaw != -1 && lookAngles.pitch !=-1 && player.getMainHandItem().getItem() == Items.BUCKET){
                    placeWater(lookAngles.yaw, lookAngles.pitch);
                    PickInWater = true;
                    System.out.printf("Pickup waterSHOUSHUI\n");
                }
            }
            if(player.isFallFlying()) {return;}/// 飞行中
            if(player.isInWater()) {return;}/// 在水中
            // Speed exactly -0.4 passes this check but does not set the flag on the next line.
            if(player.getDeltaMovement().y > -0.4){return;}
            if(player.getDeltaMovement().y < -0.4){PickInWater = true;}
            // Vertical gap from eye to the first collidable block within 64 blocks below; fluids
            // are ignored, so falling toward water still measures to the floor under it.
            double ray = player.getEyeY() - Minecraft.getInstance().level.clip(new ClipContext(player.getEyePosition(1),player.getEyePosition(1).add(0,-64,0),ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).getBlockPos().getY();
            double fallDistance = player.fallDistance;
            if (fallDistance < 4) {return;}
            if(fallDistance >= 4){PickInWater = false;}
            // Ticks until impact at the current speed; y is negative here, so eta is positive: ray
            // 20 and y -1.0 give 20.
            double eta = (-ray)/player.getDeltaMovement().y;
            // Either test alone triggers the swap: ray 8 with y -0.8 gives eta 10, yet ray < 10
            // still swaps.
            if(eta < 10 || ray < 10) {
                changeHeldSlot(findWaterBucket(player));
            }
            // Yaw 180 with pitch 90 is straight down, so this needs a block outline within 4.4
            // blocks under the eyes.
            if (isBlockReachableAtYawPitch(player,180, 90, 4.4) && player.getMainHandItem().getItem() == Items.WATER_BUCKET) {
                placeWater(180, 90);
                PickInWater = false;
            }
        }

        /**
         * Returns the index of the first water bucket in inventory.items by ascending index, or -1
         * if there is none, which changeHeldSlot treats as a no-op.
         */
        public static int findWaterBucket(@NotNull Player player){
            Inventory inventory = player.getInventory();
            int WaterBucketSlot = -1;
            for (int i = 0; i < inventory.items.size(); i++) {
                ItemStack stack = inventory.items.get(i);
                if (stack.getItem() == Items.WATER_BUCKET) {
                    WaterBucketSlot = i;
                    break;
                }
            }
            return WaterBucketSlot;
        }

        /**
         * Indices 0 to 8 are the hotbar and are selected directly; a higher index is swapped into
         * the currently selected hotbar slot by a SWAP click whose button is that hotbar index.
         */
        public static void changeHeldSlot(int slot){
            if(slot < 0) {return;}
            Minecraft mc = Minecraft.getInstance();
            Player player = mc.player;
            Inventory inventory = player.getInventory();
            int selectedSlot = inventory.selected;
            if(slot > 8){
                mc.gameMode.handleInventoryMouseClick(player.containerMenu.containerId, slot, selectedSlot, ClickType.SWAP, player);
            }else{
                inventory.selected = slot;
            }
        }

        public static boolean isBlockReachableAtYawPitch(
                Player player,
                float yawDegrees,
                float pitchDegrees,
                double reachDistance
        ) {
            // 将角度转换为弧度
            double yawRad = Math.toRadians(-yawDegrees);
            double pitchRad = Math.toRadians(-pitchDegrees);

            // 计算方向向量
            double x = -Math.sin(yawRad) * Math.cos(pitchRad);
            double y = Math.sin(pitchRad);
            double z = Math.cos(yawRad) * Math.cos(pitchRad);
            Vec3 direction = new Vec3(x, y, z).normalize();

            // 获取玩家眼睛位置
            Vec3 eyePos = player.getEyePosition(1.0F);

            // 计算视线终点
            Vec3 endPos = eyePos.add(direction.scale(reachDistance));

            // 创建射线检测上下文
            ClipContext context = new ClipContext(
                    eyePos,
                    endPos,
                    ClipContext.Block.OUTLINE, // 方块形状为轮廓
                    ClipContext.Fluid.NONE, // 不检测流体
                    player
            );

            // 执行射线检测
            HitResult result = player.level().clip(context);

            // 判断是否命中方块
            return result.getType() == HitResult.Type.BLOCK;
        }

        /**
         * The packet carries the given angles with sequence 0 for the main hand; the client camera
         * is not turned, and nothing is sent without a connection and player.
         */
        public static void placeWater(float yaw,float pitch){
            Minecraft mc = Minecraft.getInstance();
            if (mc.getConnection() != null && mc.player != null) {
                // Simulate pressing the use key (right-click)
                mc.getConnection().send(new ServerboundUseItemPacket(
                        InteractionHand.MAIN_HAND,  // For mainhand
                        0,                         // Sequence number
                        yaw,                        // Yaw (rotation)
                        pitch                      // Pitch
                ));
            }
        }

        /**
         * Angle pair in degrees as sent by placeWater; (-1, -1) marks "none found".
         */
        public record LookAngles(float yaw, float pitch) {

        }
        /**
         * Scans a cube of side 2r+1 around the eye block, keeps positions whose block centre lies
         * within radius, and returns angles toward the nearest water source: radius 4.4 gives r 5,
         * so 1331 positions. With no player or level it returns (0, 90) instead.
         */
        public static LookAngles checkNearbyWaterAndGetLookAngles(double radius) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null || mc.level == null) {return new LookAngles(0,90);}
            Vec3 eyePos = mc.player.getEyePosition(1.0F);
            BlockPos center = BlockPos.containing(eyePos);
            BlockPos nearestWater = null;
            double nearestDistanceSqr = Double.MAX_VALUE;
            // 遍历所有在半径范围内的方块位置
            int r = (int)Math.ceil(radius);
            for (int dx = -r; dx <= r; dx++) {
                for (int dy = -r; dy <= r; dy++) {
                    for (int dz = -r; dz <= r; dz++) {
                        BlockPos checkPos = center.offset(dx, dy, dz);
                        // 计算方块中心到眼睛的距离
                        double cx = checkPos.getX() + 0.5;
                        double cy = checkPos.getY() + 0.5;
                        double cz = checkPos.getZ() + 0.5;
                        double distSq = (cx - eyePos.x) * (cx - eyePos.x) +
                                (cy - eyePos.y) * (cy - eyePos.y) +
                                (cz - eyePos.z) * (cz - eyePos.z);
                        if (distSq > radius * radius) {
                            continue; // 超出半径
                        }
                        BlockState state = mc.level.getBlockState(checkPos);
                        if (state.is(Blocks.WATER) && state.getFluidState().isSource()) {
                            // Strict less-than keeps the first block found, in dx, dy, dz loop
                            // order, when distances tie.
                            if (distSq < nearestDistanceSqr) {
                                nearestDistanceSqr = distSq;
                                nearestWater = checkPos;
                            }
                        }
                    }
                }
            }

            if (nearestWater != null) {
                // 计算朝向水源方向的yaw和pitch角度
                Vec3 targetCenter = new Vec3(
                        nearestWater.getX() + 0.5,
                        nearestWater.getY() + 0.5,
                        nearestWater.getZ() + 0.5
                );
                Vec3 toTarget = targetCenter.subtract(eyePos);

                double dx = toTarget.x;
                double dy = toTarget.y;
                double dz = toTarget.z;

                // 计算yaw：水平旋转角度
                float yaw = (float)(-Math.toDegrees(Math.atan2(dx, dz)));

                // 计算pitch：垂直俯仰角度（向下看为正）
                float pitch = -(float)(Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));

                return new LookAngles(yaw, pitch);
            }else {
                // Sentinel tested by the refill branch in doClientStuff, which then skips placing.
                return new LookAngles(-1, -1);
            }
        }
    }
}
