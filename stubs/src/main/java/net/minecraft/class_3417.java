// Stand-in for Minecraft's SoundEvents (class_3417).
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_38068 = class_2378.method_10230(class_7923.field_41172,
            class_2960.method_60655("minecraft", "entity.warden.heartbeat"), class_3414.method_47908(class_2960.method_60655("minecraft", "entity.warden.heartbeat")));
}
