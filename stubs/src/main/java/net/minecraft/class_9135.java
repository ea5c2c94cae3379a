// Stand-in for Minecraft's PacketCodecs (class_9135): the var-int codec, 7 bits a byte with a continuation bit.
package net.minecraft;

public class class_9135 {
    public static final class_9139<class_2540, Integer> field_48550 = new class_9139<>() {
        public Integer decode(class_2540 buf) {
            int value = 0;
            for (int i = 0; ; i++) {
                if (i == 5) throw new IllegalStateException("VarInt too big");
                byte b = buf.readByte();
                value |= (b & 0x7F) << (i * 7);
                if ((b & 0x80) == 0) return value;
            }
        }

        public void encode(class_2540 buf, Integer value) {
            int v = value;
            for (; (v & ~0x7F) != 0; v >>>= 7) buf.writeByte(v & 0x7F | 0x80);
            buf.writeByte(v);
        }
    };
}
