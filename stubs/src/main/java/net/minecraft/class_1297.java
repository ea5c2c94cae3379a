// Stand-in for Minecraft's Entity (class_1297): position, rotation, velocity, box from its type's dimensions, tracked data and removal; no collision.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 implements class_9221 {
    private static final class_2940<Boolean> NO_GRAVITY = class_2945.method_12791(class_1297.class, class_2943.field_13323);
    private static int nextId;
    private final class_1299<?> type;
    private class_1937 world;
    private final int id = ++nextId;
    protected final class_2945 field_6011;
    protected final class_5819 field_5974 = class_5819.method_43047();
    public boolean field_6037;
    private UUID uuid = UUID.randomUUID();
    double x, y, z, prevX, prevY, prevZ;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    boolean removed;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.method_56914();
    }

    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(NO_GRAVITY, false);
    }

    /**
     * Only records the previous position; Minecraft's base tick also handles fire, fluids and
     * portals.
     */
    public void method_5773() {
        prevX = x;
        prevY = y;
        prevZ = z;
    }

    public class_1299<?> method_5864() { return type; }
    public int method_5628() { return id; }
    public class_1937 method_37908() { return world; }
    public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    public void method_5875(boolean noGravity) { field_6011.method_12778(NO_GRAVITY, noGravity); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49638(method_19538()); }
    /**
     * Eye height is always 0.85 of the type's height; Minecraft takes it from the dimensions,
     * which may give another.
     */
    public class_243 method_33571() { return new class_243(x, y + type.method_18386().field_18068 * 0.85, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public class_243 method_18798() { return velocity; }
    public void method_18800(double vx, double vy, double vz) { velocity = new class_243(vx, vy, vz); }
    public void method_5762(double vx, double vy, double vz) { velocity = velocity.method_1031(vx, vy, vz); }
    public boolean method_7325() { return false; }
    public boolean method_5805() { return !removed; }

    public void method_5784(class_1313 movementType, class_243 movement) {
        x += movement.field_1352;
        y += movement.field_1351;
        z += movement.field_1350;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = prevX = x;
        this.y = prevY = y;
        this.z = prevZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** Moves the entity, into the given world if it is another one. */
    public boolean method_48105(class_3218 world, double x, double y, double z, java.util.Set<class_2709> flags, float yaw, float pitch) {
        // The flags are ignored, so coordinates are always absolute; the same object changes
        // worlds, where Minecraft copies a non-player entity into a new one.
        if (world != this.world) {
            this.world.entities.remove(this);
            world.entities.add(this);
            this.world = world;
        }
        method_5808(x, y, z, yaw, pitch);
        return true;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public class_238 method_5829() {
        class_4048 d = type.method_18386();
        return new class_238(x - d.field_18067 / 2, y, z - d.field_18067 / 2, x + d.field_18067 / 2, y + d.field_18068, z + d.field_18067 / 2);
    }

    public class_238 method_5830() { return method_5829(); }

    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return method_5640(method_19538().method_1025(new class_243(cameraX, cameraY, cameraZ)));
    }

    public boolean method_5640(double distance) {
        // Lacks Minecraft's render distance multiplier and its fallback of 1 when the box size is
        // NaN.
        double d = method_5829().method_995() * 64.0;
        return distance < d * d;
    }

    public double method_5858(class_1297 other) { return method_5707(other.method_19538()); }
    public double method_5707(class_243 pos) { return method_19538().method_1025(pos); }
    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

    public class_243 method_30950(float delta) {
        return new class_243(prevX + (x - prevX) * delta, prevY + (y - prevY) * delta, prevZ + (z - prevZ) * delta);
    }

    /** The client copy takes the server entity's state, as the tracking packets carry it. */
    void copyFrom(class_1297 server) {
        prevX = x;
        prevY = y;
        prevZ = z;
        x = server.x;
        y = server.y;
        z = server.z;
        yaw = server.yaw;
        pitch = server.pitch;
        velocity = server.velocity;
        field_6011.copyFrom(server.field_6011);
    }

    @Override
    public String toString() { return type + "#" + id; }
}
