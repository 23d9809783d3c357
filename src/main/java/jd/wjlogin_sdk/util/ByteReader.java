package jd.wjlogin_sdk.util;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Big-endian buffer behind the response classes: built empty it collects what the write methods
 * put, built on bytes it reads them. Its records carry 2-byte lengths.
 */
public class ByteReader {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ByteBuffer in;

    public ByteReader() {
    }

    public ByteReader(byte[] data) {
        in = ByteBuffer.wrap(data);
    }

    /**
     * Starts reading from the first byte.
     */
    public void prepare() {
        in.rewind();
    }

    public int length() {
        return in.limit();
    }

    public int position() {
        return in.position();
    }

    public byte readByte() {
        return in.get();
    }

    public short readShort() {
        return in.getShort();
    }

    public int readInt() {
        return in.getInt();
    }

    public long readLong() {
        return in.getLong();
    }

    /**
     * The next length bytes as text. A negative or too large length throws.
     */
    public String read(int length) {
        return new String(take(length));
    }

    /**
     * A string after its 2-byte length.
     */
    public String readField() {
        return read(readShort());
    }

    /**
     * Bytes after their 2-byte length.
     */
    public byte[] readBytes() {
        return take(readShort());
    }

    private byte[] take(int length) {
        byte[] data = new byte[length];
        in.get(data);
        return data;
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public void writeByte(byte value) {
        out.write(value);
    }

    public void writeShort(short value) {
        put(ByteBuffer.allocate(2).putShort(value).array());
    }

    public void writeInt(int value) {
        put(ByteBuffer.allocate(4).putInt(value).array());
    }

    public void writeLong(long value) {
        put(ByteBuffer.allocate(8).putLong(value).array());
    }

    /**
     * Bytes after their 2-byte length, as readBytes reads them.
     */
    public void writeBytes(byte[] value) {
        writeShort((short) value.length);
        put(value);
    }

    /**
     * The string's bytes alone.
     */
    public void writeString(String value) {
        put(value.getBytes());
    }

    /**
     * The string after its 2-byte length, as readField reads it.
     */
    public void writeStringWithLength(String value) {
        writeBytes(value.getBytes());
    }

    /**
     * The string after a 4-byte length.
     */
    public void writeStringFixed(String value) {
        writeInt(value.getBytes().length);
        put(value.getBytes());
    }

    public void writePadding(int size) {
        put(new byte[size]);
    }

    /**
     * The string's length in bytes, as a 2-byte length field holds it.
     */
    public short getStringCode(String value) {
        return (short) value.getBytes().length;
    }

    private void put(byte[] data) {
        out.write(data, 0, data.length);
    }
}
