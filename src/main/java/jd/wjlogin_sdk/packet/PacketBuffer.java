/*
 * A growable byte buffer that writes big-endian primitives and length-prefixed strings and byte
 * arrays, and later reads them back in the same layouts. Writes append at the ByteBuffer position
 * and advance `size`. After every write, `updateLength` stamps `size` into the packet. A buffer
 * built from a byte array must be flipped with `flip2` before it is read. `toBytes` also flips,
 * then copies out the first `size` bytes.
 */
package jd.wjlogin_sdk.packet;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class PacketBuffer {
    /**
     * Number of bytes written so far, or the length of the array given to the constructor.
     * `toBytes`, `updateLength` and `isAtEnd` all measure against it.
     */
    private int size;
    private ByteBuffer buffer;
    /**
     * Stays 0 when the byte-array constructor is used, so the first write on such a buffer always
     * triggers growth.
     */
    private int capacity;
    /**
     * A running total of bytes consumed by the read methods. It only feeds `isAtEnd`; the actual
     * read position is the ByteBuffer's own position.
     */
    private int readOffset;
    private static final int DEFAULT_CAPACITY = 1024;

    public PacketBuffer() {
        buffer = ByteBuffer.allocate(DEFAULT_CAPACITY);
        capacity = DEFAULT_CAPACITY;
    }

    /**
     * `put` leaves the position at `data.length`, so the buffer must be flipped before any read.
     */
    public PacketBuffer(byte[] data) {
        size = data.length;
        buffer = ByteBuffer.allocate(size);
        buffer.put(data);
    }

    private void ensureCapacity(int extra) {
        // The new capacity is old capacity plus size plus extra. For example, a full 1024-byte
        // buffer taking a 4-byte int grows to 1024 + 1024 + 4 = 2052. Copying through `toBytes`
        // leaves the new buffer's position at `size`, so the next put continues right after the
        // existing data.
        if (size + extra > capacity) {
            capacity = (capacity + size + extra);
            ByteBuffer grown = ByteBuffer.allocate(capacity);
            grown.put(toBytes());
            buffer = grown;
        }
    }

    // The total size is kept as a long at offset 2 of the packet
    private void updateLength() {
        // This is the same 8-byte slot where `TlvWriter` writes the header's expire-time long, so
        // after any write those bytes hold the running total instead. The absolute put does not
        // move the write position.
        buffer.putLong(2, size);
    }

    public int getLimit() {
        return buffer.limit();
    }

    private void checkReadable(int length) {
        // A negative length also fails here. That is how a short length prefix above 32767, which
        // reads back as negative, is rejected.
        if (length < 0 || length > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
    }

    public int getPosition() {
        return buffer.position();
    }

    public byte[] toBytes() {
        // The flip sets the limit to the current position, so this assumes the position equals
        // `size`. Afterwards both the position and the limit are at `size`.
        flip2();
        byte[] result = new byte[size];
        for (int i = 0; i < size; i++) {
            result[i] = buffer.get();
        }
        return result;
    }

    public int byteLength(String text) {
        if (text == null) {
            return 0;
        }
        // Counts bytes in the platform default charset, the same encoding every write method uses.
        // Counting characters would undercount any multi-byte text.
        return text.getBytes().length;
    }

    public short shortByteLength(String text) {
        if (text == null) {
            return 0;
        }
        // Byte counts above 32767 wrap to a negative short under this cast.
        return (short) text.getBytes().length;
    }

    public void writeByte(byte value) {
        ensureCapacity(1);
        buffer.put(value);
        size += 1;
        updateLength();
    }

    public byte readByte() {
        readOffset += 1;
        return buffer.get();
    }

    public void writeShort(short value) {
        ensureCapacity(2);
        buffer.putShort(value);
        size += 2;
        updateLength();
    }

    public short readShort() {
        // The running offset is narrowed to short here, unlike in the other read methods.
        readOffset = ((short) (readOffset + 2));
        return buffer.getShort();
    }

    public void writeInt(int value) {
        ensureCapacity(4);
        buffer.putInt(value);

        size += 4;
        updateLength();
    }

    public int readInt() {
        readOffset += 4;
        return buffer.getInt();
    }

    public void writeLong(long value) {
        ensureCapacity(8);
        buffer.putLong(value);
        size += 8;
        updateLength();
    }

    public long readLong() {
        readOffset += 8;
        return buffer.getLong();
    }

    /**
     * Writes the bytes with no length prefix, so the reader must already know how many to take.
     * Null writes nothing.
     */
    public void writeRawString(String text) {
        if (text == null) {
            return;
        }
        byte[] bytes = text.getBytes();
        int i = bytes.length;
        ensureCapacity(i);
        buffer.put(bytes);
        size += i;
        updateLength();
    }

    /**
     * Writes a 2-byte length and then the bytes. For example, "abc" adds 2 + 3 = 5 bytes. Null
     * writes neither the prefix nor any bytes.
     */
    public void writeShortString(String text) {
        if (text == null) {
            return;
        }
        byte[] bytes = text.getBytes();
        short i = (short) bytes.length;
        writeShort(i);
        ensureCapacity(i);
        buffer.put(bytes);
        size += i;
        updateLength();
    }

    /**
     * Same as `writeShortString`, but with a 4-byte int prefix. For example, "abc" adds 4 + 3 = 7
     * bytes.
     */
    public void writeString(String text) {
        if (text == null) {
            return;
        }
        byte[] bytes = text.getBytes();
        int i = bytes.length;
        writeInt(i);
        ensureCapacity(i);
        buffer.put(bytes);
        size += i;
        updateLength();
    }

    /**
     * Writes a 4-byte length and then the raw bytes. Null writes nothing.
     */
    public void writeBytes(byte[] data) {
        if (data == null) {
            return;
        }
        int i = data.length;
        writeInt(i);
        ensureCapacity(i);
        buffer.put(data);
        size += i;
        updateLength();
    }

    public String readStringOfLength(int length) {
        // The length is checked before allocating, so a bad length throws
        // `BufferUnderflowException` instead of reading past the limit.
        checkReadable(length);
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = buffer.get();
        }
        readOffset += length;
        return new String(result);
    }

    public String readString() {
        // The int prefix is consumed first. `checkReadable` then tests only the payload against
        // what is left.
        int i = readInt();
        checkReadable(i);
        byte[] result = new byte[i];
        for (int j = 0; j < i; j++) {
            result[j] = buffer.get();
        }
        readOffset += i;
        return new String(result);
    }

    public byte[] readBytesOfLength(int length) {
        checkReadable(length);
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = buffer.get();
        }
        readOffset += length;
        return result;
    }

    public byte[] readBytes() {
        int i = readInt();
        checkReadable(i);
        byte[] result = new byte[i];
        for (int j = 0; j < i; j++) {
            result[j] = buffer.get();
        }
        readOffset += i;
        return result;
    }

    public String readShortString() {
        // The 2-byte signed prefix limits these fields to 32767 bytes. A larger value reads back
        // negative and is rejected by `checkReadable`.
        short i = readShort();
        checkReadable(i);
        byte[] result = new byte[i];
        for (int j = 0; j < i; j++) {
            result[j] = buffer.get();
        }
        readOffset += i;
        return new String(result);
    }

    public byte[] readShortBytes() {
        short i = readShort();
        checkReadable(i);
        byte[] result = new byte[i];
        for (int j = 0; j < i; j++) {
            result[j] = buffer.get();
        }
        readOffset += i;
        return result;
    }

    /**
     * Sets the limit to the current position and the position to 0, turning written data into a
     * readable range.
     */
    public void flip2() {
        ((Buffer) buffer).flip();
    }

    public boolean isAtEnd() {
        // Compares the read offset with `size`, not with the ByteBuffer limit.
        return readOffset >= size;
    }
}
