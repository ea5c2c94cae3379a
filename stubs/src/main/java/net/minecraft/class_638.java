// Stand-in for Minecraft's ClientWorld (class_638): reads the server's blocks and keeps copies of the server's entities, as the game's entity tracking does.
package net.minecraft;

import java.util.ArrayList;

public class class_638 extends class_1937 {
    public class_638(class_3218 server) {
        super(server.method_27983(), server.blocks, 2L);
    }

    @Override
    public boolean method_8608() { return true; }

    /** The tracking packets of one tick: copies made, updated within the type's track range of the player, or removed. */
    public void sync(class_3218 server, class_1297 viewer) {
        time = server.method_8510();
        for (class_1297 e : new ArrayList<>(entities)) {
            class_1297 s = server.method_14190(e.method_5667());
            if (s == null || !inRange(s, viewer)) e.method_31472();
        }
        for (class_1297 s : server.entities) {
            class_1297 c = method_14190(s.method_5667());
            if (c == null && inRange(s, viewer)) {
                c = s.method_5864().method_5883(this);
                if (c == null) continue;
                c.method_5826(s.method_5667());
                entities.add(c);
            }
            if (c != null) c.copyFrom(s);
        }
    }

    private static boolean inRange(class_1297 e, class_1297 viewer) {
        double range = e.method_5864().trackRange * 16.0;
        return Math.abs(e.method_23317() - viewer.method_23317()) <= range && Math.abs(e.method_23321() - viewer.method_23321()) <= range;
    }

    public void method_18116() { tickEntities(); }
}
