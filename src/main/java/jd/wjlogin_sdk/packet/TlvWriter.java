/*
 * Serializes a packet: the 31-byte header from a `ResponseHeader`, then TLV records appended by
 * callers, all into one `PacketBuffer`. Every write refreshes the running total that the buffer
 * keeps at byte offset 2. `toBytes` returns the finished packet.
 */
package jd.wjlogin_sdk.packet;

import jd.wjlogin_sdk.response.ResponseHeader;

public class TlvWriter {
    /**
     * Allocated with the default 1024-byte capacity and grown on demand.
     */
    private PacketBuffer buffer = new PacketBuffer();
    private ResponseHeader packet;


    public TlvWriter() {
    }

    public ResponseHeader getPacket() {
        return packet;
    }

    /**
     * Call this only once, and only on a writer made with the no-argument constructor. The header
     * is appended at the current position, not rewritten.
     */
    public void setPacket(ResponseHeader packet) {
        this.packet = packet;
        this.buffer.writeShort(packet.getResult());
        this.buffer.writeLong(packet.getExpireTime());
        this.buffer.writeInt(packet.getSequence());
        this.buffer.writeInt(packet.getAppId());
        this.buffer.writeInt(packet.getTimestamp());
        this.buffer.writeShort(packet.getStatus());
        this.buffer.writeShort(packet.getSubStatus());
        this.buffer.writeShort(packet.getLength());
        this.buffer.writeShort(packet.getFlag());
        this.buffer.writeByte(packet.getType());
    }

    public int encodedLength(String text) {
        return buffer.byteLength(text);
    }

    public short encodedShortLength(String text) {
        return buffer.shortByteLength(text);
    }

    /**
     * Writes the same 31-byte header as `setPacket`, but does not store `packet`, so `getPacket`
     * returns null for writers built this way.
     */
    public TlvWriter(ResponseHeader packet) {
        this.buffer.writeShort(packet.getResult());
        this.buffer.writeLong(packet.getExpireTime());
        this.buffer.writeInt(packet.getSequence());
        this.buffer.writeInt(packet.getAppId());
        this.buffer.writeInt(packet.getTimestamp());
        this.buffer.writeShort(packet.getStatus());
        this.buffer.writeShort(packet.getSubStatus());
        this.buffer.writeShort(packet.getLength());
        this.buffer.writeShort(packet.getFlag());
        this.buffer.writeByte(packet.getType());
    }

    public byte[] toBytes() {
        return buffer.toBytes();
    }

    public void writeShort(short value) {
        buffer.writeShort(value);
    }

    public void writeByte(byte value) {
        buffer.writeByte(value);
    }

    public void writeInt(int value) {
        buffer.writeInt(value);
    }

    public void writeLong(long value) {
        buffer.writeLong(value);
    }

    public void writeShortString(String text) {
        buffer.writeShortString(text);
    }

    public void writeString(String text) {
        buffer.writeString(text);
    }

    public void writeRawString(String text) {
        buffer.writeRawString(text);
    }

    public void writeBytes(byte[] data) {
        buffer.writeBytes(data);
    }

    /**
     * Writes the tag and a 4-byte length. The caller must then write exactly that many body bytes.
     */
    public void writeHeader(short tag, int length) {
        buffer.writeShort(tag);
        buffer.writeInt(length);
    }

    /**
     * Writes only the tag, for values whose own int length prefix doubles as the record length.
     */
    public void writeTag(short tag) {
        buffer.writeShort(tag);
    }

    /**
     * Writes an int byte count and then the bytes, identical to `writeString`.
     */
    public void writeIntString(String text) {
        buffer.writeString(text);
    }

}
