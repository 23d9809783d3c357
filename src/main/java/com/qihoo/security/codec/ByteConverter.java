/*
 * Converts between Java short and int values and big-endian 2- and 4-byte sequences using
 * ByteBuffer.
 */
package com.qihoo.security.codec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteConverter {
	/**
	 * Reads arr[offset] as the high byte, so offset + 1 must be inside arr. For example, {0x01,
	 * 0x02} gives 258 and {0xFF, 0xFF} gives -1.
	 */
	public static short readShort(final byte[] arr, final int offset) {
		ByteBuffer buffer = ByteBuffer.allocate(2);
		buffer.order(ByteOrder.BIG_ENDIAN);
		buffer.put(arr[offset]);
		buffer.put(arr[offset + 1]);
		
		return buffer.getShort(0);
	}
	
	public static byte[] intToBytes(final int val) {
		ByteBuffer buffer = ByteBuffer.allocate(4);
		buffer.order(ByteOrder.BIG_ENDIAN);
		
		// array() returns the whole backing array whatever flip does. For example, 258 becomes {0,
		// 0, 1, 2}.
		buffer.putInt(val);
		buffer.flip();
		return buffer.array();
	}

	public static byte[] shortToBytes(final short val) {
    	ByteBuffer buffer = ByteBuffer.allocate(2);
		buffer.order(ByteOrder.BIG_ENDIAN);

		buffer.putShort(val);
		buffer.flip();
		return buffer.array();
	}

	/**
	 * Needs four bytes starting at offset, high byte first. For example, {0, 0, 1, 0} gives 256.
	 */
	public static int readInt(final byte[] arr, final int offset) {
		ByteBuffer buffer = ByteBuffer.allocate(4);
		buffer.order(ByteOrder.BIG_ENDIAN);
		
		buffer.put(arr[offset]);
		buffer.put(arr[offset + 1]);
		buffer.put(arr[offset + 2]);
		buffer.put(arr[offset + 3]);
		
		return buffer.getInt(0);
	}
}
