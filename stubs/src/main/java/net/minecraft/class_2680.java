// Stand-in for Minecraft's BlockState (class_2680): the state of one block.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public boolean method_26215() { return block == class_2246.field_10124; }
    /**
     * world and pos are ignored; only the block's flag counts.
     */
    public boolean method_26216(class_1922 world, class_2338 pos) { return block.opaque; }
    public boolean method_26164(class_6862<class_2248> tag) { return block.tags.contains(tag); }

    @Override
    public String toString() { return block.toString(); }
}
