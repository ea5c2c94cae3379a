// Stand-in for Minecraft's PacketByteBuf (class_2540): bytes written, then read back in order.
package net.minecraft;

import java.util.Arrays;

public class class_2540 {
    private byte[] data = new byte[16];
    private int writerIndex;
    private int readerIndex;

    /**
     * Returns void, unlike Netty's writeByte, which returns the buffer for chaining.
     */
    public void writeByte(int value) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) value;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") exceeds writerIndex(" + writerIndex + ")");
        return data[readerIndex++];
    }

    public int readableBytes() { return writerIndex - readerIndex; }
}
