/*
 * Decodes one message from the stream per readMessage call, mirroring Message.encode. It reads a
 * 4-byte header and then, depending on op, a length-prefixed parameter text and a length-prefixed
 * run of blocks, building a Message that stores op as a parameter. Every failure surfaces as an
 * IOException, and out-of-memory errors are logged first.
 */
package com.qihoo.jiasdk.connection.message;

import android.annotation.SuppressLint;

import com.qihoo.security.codec.ByteConverter;
import com.qihoo.jiasdk.util.Logger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class MessageReader {
	private DataInputStream input;

	public MessageReader(InputStream inputStream, short codeType) {
		this.input = new DataInputStream(inputStream);
	}

	@SuppressLint({"NewApi"})
	public final Message readMessage() throws IOException {
		int bytesRead = 0;
		int k = 0;
		short typeCode;
		Message message2 = null;
		byte[] params = null;
		StringBuilder sb = null;
		String msg = null;

		try {
			params = new byte[4];
			input.readFully(params);
			typeCode = ByteConverter.readShort(params, 0);
			short opCode = ByteConverter.readShort(params, 2);
			// A header whose type exceeds 6 or whose op exceeds 9 yields null rather than an
			// exception.
			if (6 >= typeCode && 9 >= opCode) {
				// Ops 0, 1 and 7 carry nothing beyond the header, so the returned message holds
				// only op.
				if (opCode != 1 && opCode != 0 && opCode != 7) {
					params = new byte[2];
					input.readFully(params);
					short paramsLength = ByteConverter.readShort(params, 0);
					message2 = new Message(typeCode);
					message2.putParam("op", String.valueOf(opCode));
					if (paramsLength > 0) {
						params = new byte[paramsLength];
						input.readFully(params);
						// Text is decoded with the platform default charset, one key:value pair
						// per line.
						String[] lines = new String(params, 0, paramsLength, Charset.defaultCharset()).split("\n");

						for (int line = 0; line < lines.length; ++line) {
							String[] pair = lines[line].split(":");
							// An addr value contains its own colon, so its second and third parts
							// are rejoined: "addr:host:80" stores "host:80".
							if (pair[0].startsWith("addr")) {
								message2.putParam(pair[0], pair[1] + ":" + pair[2]);
							} else {
								message2.putParam(pair[0], pair[1]);
							}
						}
					}

					// Ops 4, 6 and 9 end after the parameters; other ops carry a 4-byte
					// block-section length.
					if (opCode != 4 && opCode != 6 && opCode != 9) {
						params = new byte[4];
						input.readFully(params);
						bytesRead = ByteConverter.readInt(params, 0);
						// Requests over 102400 bytes are recorded so that an out-of-memory error
						// can be reported as a large allocation.
						if (bytesRead > 102400) {
							sb = new StringBuilder();
							sb.append("request allocate byte array size:" + bytesRead);
							sb.append(", opCode:" + opCode);
						}

						// A zero or negative length means no blocks, and the message is returned
						// with parameters only.
						if (bytesRead <= 0) {
							return message2;
						}

						try {
							params = new byte[bytesRead];
							input.readFully(params);

							// each block: 8-byte timestamp, 4-byte interkey timestamp, 4-byte length, data
							while (k < params.length) {
								// Each block needs 16 header bytes plus its declared data;
								// anything shorter fails the read. Example: a 19-byte section with
								// a data length of 3 ends with k at 19.
								if (params.length - k < 16) {
									throw new IOException("truncated block header, remaining:" + (params.length - k));
								}
								long timestamp = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN).put(params[k])
										.put(params[k + 1]).put(params[k + 2]).put(params[k + 3]).put(params[k + 4])
										.put(params[k + 5]).put(params[k + 6]).put(params[k + 7]).getLong(0);
								k += 8;
								int interkeyTimestamp = ByteConverter.readInt(params, k);
								k += 4;
								int dataLength = ByteConverter.readInt(params, k);
								k += 4;
								if (dataLength < 0 || dataLength > params.length - k) {
									throw new IOException("invalid block length:" + dataLength + ", remaining:" + (params.length - k));
								}
								byte[] data = new byte[dataLength];
								if (dataLength > 0) {
									for (int i = 0; i < dataLength; ++i) {
										data[i] = params[i + k];
									}
								}

								k += dataLength;
								message2.addBlock(new MessageBlock(timestamp, (long) interkeyTimestamp, data));
							}

							return message2;
						} catch (Throwable error) {
							// Reader errors pass through; any other throwable, out-of-memory
							// included, is wrapped in an IOException.
							if (error instanceof IOException) {
								throw (IOException) error;
							}
							else {
								if (error instanceof OutOfMemoryError) {
									if (sb != null) {
										sb.append(",");
										msg = "OOM in MessageInputStream. May be caused by large allocation request." + error.getMessage();
									} else {
										sb = new StringBuilder("OOM in MessageInputStream. Not caused by large block allocation request.");
										msg = error.getMessage();
									}

									Logger.error(sb.append(msg).toString());
								}

								throw new IOException(error);
							}
						}
					} else {
						return message2;
					}
				} else {
					Message message2obj = new Message(typeCode);
					message2obj.putParam("op", String.valueOf(opCode));
					return message2obj;
				}
			} else {
				return null;
			}
		} catch (Throwable e) {
			// The outer handler applies the same wrapping to failures before the block section,
			// such as allocating the parameter array.
			if (e instanceof IOException) {
				throw (IOException) e;
			} else {
				if (e instanceof OutOfMemoryError) {
					if (sb != null) {
						sb.append(",");
						msg = "OOM in MessageInputStream. May be caused by large allocation request." + e.getMessage();
					} else {
						sb = new StringBuilder("OOM in MessageInputStream. Not caused by large block allocation request.");
						msg = e.getMessage();
					}

					Logger.error(sb.append(msg).toString());
				}

				throw new IOException(e);
			}
		}
	}
}
