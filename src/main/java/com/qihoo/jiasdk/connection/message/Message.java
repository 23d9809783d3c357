/*
 * Holds one protocol message, made of an op code, string parameters and data blocks, and
 * serializes it with encode. The op parameter doubles as the second header field: encode removes
 * it from the map before writing the rest, so it must be put again before the same message is
 * encoded twice.
 */
package com.qihoo.jiasdk.connection.message;

import com.qihoo.security.codec.ByteConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Message {
	private List<MessageBlock> blocks;
	private Map<String, String> params;
	private short opCode;

	public Message(short opCode) {
		this.opCode = opCode;
		this.params = new HashMap();
		this.blocks = new ArrayList();
	}

	public final String getParam(String str) {
		return (String) this.params.get(str);
	}

	public final List<MessageBlock> getBlocks() {
		return this.blocks;
	}

	protected final void addBlock(MessageBlock block) {
		this.blocks.add(block);
	}

	public final void putParam(String key, String value) {
		this.params.put(key, value);
	}

	/**
	 * Concatenates each block's toBytes output in list order, sizing the array from a first pass
	 * over the blocks.
	 */
	private byte[] joinBlocks() {
		int blockSizeSum = 0;

		for (int x = 0; x < this.blocks.size(); ++x) {
			blockSizeSum += ((MessageBlock) this.blocks.get(x)).toBytes().length;
		}

		byte[] byteArray = new byte[blockSizeSum];
		int q = 0;

		for (int temp = 0; temp < this.blocks.size(); ++temp) {
			for (int i = 0; i < ((MessageBlock) this.blocks.get(temp)).toBytes().length; ++i) {
				byteArray[q] = ((MessageBlock) this.blocks.get(temp)).toBytes()[i];
				++q;
			}
		}

		return byteArray;
	}

	public final byte[] encode() {
		String op = this.getParam("op");
		this.params.remove("op");
		byte[] byteArray;
		int bytesOffset;
		byte[] biParam;
		int i;
		// An op of 0 encodes as a bare 4-byte header: opCode then op, two bytes each.
		if (Short.valueOf(op).shortValue() == 0) {
			biParam = new byte[4];
			byteArray = ByteConverter.shortToBytes(this.opCode);

			for (i = 0; i < 2; ++i) {
				biParam[0 + i] = byteArray[i];
			}

			byteArray = ByteConverter.shortToBytes(Short.valueOf(op).shortValue());

			for (i = 0; i < 2; ++i) {
				biParam[2 + i] = byteArray[i];
			}

			return biParam;
		} else {
			byte[] fieldBytes;
			bytesOffset = 0;
			// Parameters become key:value lines joined by newlines, in the HashMap's iteration
			// order.
			String paramsString = "";
			Iterator<String> names = this.params.keySet().iterator();

			while (names.hasNext()) {
				String name = (String) names.next();
				if (paramsString != "") {
					paramsString = paramsString + '\n';
				}

				paramsString = paramsString + name + ":" + (String) this.params.get(name);
			}

			if (paramsString == "") {
				byteArray = new byte[0];
			} else {
				byteArray = paramsString.getBytes();
			}

			byte[] blocksBytes = this.joinBlocks();
			int bi1Size;
			// The header is opCode, op and parameter length at 2 bytes each, followed by the
			// parameter text; a non-empty block section adds a 4-byte length. Example: params
			// "ack:5" plus one block with a 3-byte payload gives 10 + 5 + 19 = 34 bytes.
			if (blocksBytes.length == 0) {
				bi1Size = 6 + byteArray.length;
			} else {
				bi1Size = 10 + byteArray.length;
			}

			biParam = new byte[bi1Size + blocksBytes.length];
			fieldBytes = ByteConverter.shortToBytes(this.opCode);

			for (i = 0; i < 2; ++i) {
				biParam[0 + i] = fieldBytes[i];
			}

			fieldBytes = ByteConverter.shortToBytes(Short.valueOf(op).shortValue());

			for (i = 0; i < 2; ++i) {
				biParam[2 + i] = fieldBytes[i];
			}

			fieldBytes = ByteConverter.shortToBytes((short) byteArray.length);

			for (i = 0; i < 2; ++i) {
				biParam[4 + i] = fieldBytes[i];
			}

			for (i = 0; i < byteArray.length; ++i) {
				biParam[bytesOffset + 6 + i] = byteArray[i];
			}

			// bytesOffset now points just past the parameter text, where the block-section length
			// goes.
			bytesOffset += byteArray.length + 6;
			if (blocksBytes.length != 0) {
				fieldBytes = ByteConverter.intToBytes(blocksBytes.length);

				for (i = 0; i < 4; ++i) {
					biParam[bytesOffset + i] = fieldBytes[i];
				}

				bytesOffset += 4;

				for (i = 0; i < blocksBytes.length; ++i) {
					biParam[bytesOffset + i] = blocksBytes[i];
				}
			}

			return biParam;
		}
	}
}
