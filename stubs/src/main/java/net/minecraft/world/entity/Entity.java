// Stand-in for the game's Entity (stubs/): position, rotations, UUID, persistent data, name, riding and removal.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private final List<Entity> passengers = new ArrayList<>();
    private double x, y, z;
    private float yRot;
    private Component customName;
    private RemovalReason removalReason;
    private boolean invisible, shiftKeyDown;
    private Entity vehicle;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    /** NeoForge's extra data that stays with the entity. */
    public CompoundTag getPersistentData() { return persistentData; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    /**
     * Pitch is dropped in this stub, unlike the game's Entity, which stores it and returns it from
     * getXRot.
     */
    public void setXRot(float xRot) { }

    public double distanceToSqr(double ox, double oy, double oz) { return position().distanceToSqr(ox, oy, oz); }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public void setCustomName(Component name) { customName = name; }
    public Component getCustomName() { return customName; }
    /**
     * These three setters keep nothing here, while the game's Entity records name visibility,
     * invulnerability and no-gravity.
     */
    public void setCustomNameVisible(boolean visible) { }
    public void setInvulnerable(boolean invulnerable) { }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean isInvisible() { return invisible; }
    public void setNoGravity(boolean noGravity) { }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public boolean isAlive() { return removalReason == null; }
    public boolean isRemoved() { return removalReason != null; }
    public RemovalReason getRemovalReason() { return removalReason; }
    public void discard() {
        stopRiding();
        for (Entity passenger : List.copyOf(passengers)) passenger.stopRiding();
        setRemoved(RemovalReason.DISCARDED);
    }

    /** Also what the host does to an entity whose chunk unloads (UNLOADED_TO_CHUNK). */
    public void setRemoved(RemovalReason reason) { removalReason = reason; }

    /**
     * This stub checks only self-riding and removal, and sets the rider at the vehicle's own
     * position; the game also asks whether the vehicle accepts the passenger and offsets riders to
     * its passenger attachment point.
     */
    public boolean startRiding(Entity entity, boolean force, boolean sendEventAndTriggers) {
        if (entity == this || entity.isRemoved()) return false;
        stopRiding();
        vehicle = entity;
        entity.passengers.add(this);
        setPos(entity.getX(), entity.getY(), entity.getZ());
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public boolean isPassenger() { return vehicle != null; }
    public Entity getVehicle() { return vehicle; }

    public void sendSystemMessage(Component message) {
    }

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void tick() {
        if (vehicle != null) setPos(vehicle.getX(), vehicle.getY(), vehicle.getZ());
    }

    /**
     * Only two removal reasons exist here; the game also has KILLED, UNLOADED_WITH_PLAYER and
     * CHANGED_DIMENSION.
     */
    public enum RemovalReason { DISCARDED, UNLOADED_TO_CHUNK }
}
