/*
 * Wraps a byte array and reads or writes little-endian unsigned integers of a given byte count at
 * offsets the caller supplies. No write position is kept: the array length is the size, and every
 * call names its own offset. The put methods and resize return this so calls can be chained, while
 * getBuffer and setBuffer pass the live array in and out without copying.
 */
package com.elbelio.omega.microupdate.util;

public class ByteBuffer {
    private byte[] buffer;

    public ByteBuffer() {
        this(0);
    }

    /**
     * With copy false the caller's array is shared, so writes through either side show in both.
     */
    public ByteBuffer(byte[] buffer, boolean copy) {
        if (copy) {
            this.buffer = new byte[buffer.length];
            System.arraycopy(buffer, 0, this.buffer, 0, buffer.length);

        } else {
            this.buffer = buffer;
        }
    }

    public ByteBuffer(int size) {
        buffer = new byte[size];
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public byte[] getBytes() {
        int size = getSize();
        byte[] bytes = new byte[size];
        System.arraycopy(buffer, 0, bytes, 0, size);
        return bytes;
    }

    public byte[] getBytes(int offset) {
        int size = getSize() - offset;
        return getBytes(offset, size);
    }

    public byte[] getBytes(int offset, int size) {
        byte[] bytes = new byte[size];
        System.arraycopy(buffer, offset, bytes, 0, size);
        return bytes;
    }

    public int getInt(int offset, int size) {
        int intValue = 0;

        for (int i = 0; i < size; i++) {
            // Adding 256 to a negative byte reads it as unsigned, and byte i fills bits i*8
            // upward; bytes 0x34 then 0x12 with size 2 give 0x1234.
            int b = (buffer[offset + i] >= 0) ? buffer[offset + i] : buffer[offset + i] + 256;
            intValue |= b << (i * 8);
        }

        return intValue;

    }


    public long getLong(int offset, int size) {
        long longValue = 0;

        for (int i = 0; i < size; i++) {
            // b is a long before the shift, so bytes 4 to 7 reach the upper 32 bits.
            long b = (buffer[offset + i] >= 0) ? (long) buffer[offset + i] : buffer[offset + i] + 256;
            longValue |= b << (i * 8);
        }

        return longValue;

    }
    public int getSize() {
        return buffer.length;
    }

    public ByteBuffer putBytes(byte[] bytes, int offset, int size) {
        System.arraycopy(bytes, 0, buffer, offset, size);
        return this;
    }

    public ByteBuffer putInt(int intValue, int offset, int size) {

        for (int i = 0; i < size; i++) {
            // The lowest byte goes first, so 0x1234 with size 2 writes 0x34 then 0x12; bits above
            // size bytes are dropped.
            buffer[offset + i] = (byte) ((intValue >> (i * 8)) & 0xff);
        }

        return this;

    }

    public ByteBuffer putLong(long longValue, int offset, int size) {

        for (int i = 0; i < size; i++) {
            buffer[offset + i] = (byte) ((longValue >> (i * 8)) & 0xff);
        }

        return this;

    }

    public ByteBuffer resize(int newSize) {
        byte[] newBuffer = new byte[newSize];
        // Keeps the bytes of the shorter length; growing pads with zeros and shrinking cuts the
        // tail.
        System.arraycopy(buffer, 0, newBuffer, 0, Math.min(buffer.length, newSize));
        buffer = newBuffer;
        return this;
    }

    public ByteBuffer setBuffer(byte[] buffer) {
        this.buffer = buffer;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("{\"" + getClass().getSimpleName() + "\":{\"size\":" + buffer.length + ", \"values\":[");

        for (int i = 0; i < buffer.length; i++) {
            if (i > 0) {
                buf.append(", ");
            }
            buf.append(String.format("%02X", buffer[i]));
        }
        buf.append("]}");

        return buf.toString();
    }
}
