// Stand-in for Minecraft's PostEffectProcessor (class_279): a loaded post effect and its passes.
package net.minecraft;

import java.util.List;

public class class_279 {
    private final class_2960 id;
    private final List<class_283> field_1497;

    public class_279(class_2960 id, List<class_283> passes) {
        this.id = id;
        this.field_1497 = passes;
    }

    @Override
    public String toString() { return id + " " + field_1497; }
}
