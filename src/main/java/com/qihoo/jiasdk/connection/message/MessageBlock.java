/*
 * Holds one timestamped payload and serializes it as a 16-byte header followed by the data: an
 * 8-byte big-endian timestamp, the interkey timestamp truncated to an int, and the data length.
 * Example: a 3-byte payload yields 19 bytes.
 */
package com.qihoo.jiasdk.connection.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.qihoo.security.codec.ByteConverter;

public final class MessageBlock
{
    private byte[] data;
    private long timestamp;
    private long interkeyTimestamp;
    public MessageBlock(long dataTimestamp, long interkeyTimestamp, byte[] data) {
        this.timestamp = dataTimestamp;
        this.interkeyTimestamp = interkeyTimestamp;
        this.data = data;
    }
    public final byte[] getPayload() {
        return this.data;
    }
    public final byte[] toBytes() {
        byte[] temp = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN).putLong(this.timestamp).array();
        byte[] bytes = ByteConverter.intToBytes(this.data.length);
        byte[] interkey = ByteConverter.intToBytes((int) this.interkeyTimestamp);
        byte[] result = new byte[16 + this.data.length];
        for (int i = 0; i < temp.length; ++i) {
            // temp is always 8 bytes long, so the timestamp fills offsets 0 to 7.
            result[8 - temp.length + i] = temp[i];
        }
        for (int i = 0; i < 4; ++i) {
            result[8 + i] = interkey[i];
            result[12 + i] = bytes[i];
        }
        for (int i = 0; i < this.data.length; ++i) {
            result[16 + i] = this.data[i];
        }
        return result;
    }
}
