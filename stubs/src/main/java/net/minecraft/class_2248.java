// Stand-in for Minecraft's Block (class_2248): whether it is an opaque full cube, and its tags.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    final boolean opaque;
    final Set<class_6862<class_2248>> tags;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(boolean opaque, Set<class_6862<class_2248>> tags) {
        this.opaque = opaque;
        this.tags = tags;
    }

    public class_2680 method_9564() { return defaultState; }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41175.method_10221(this)); }
}
