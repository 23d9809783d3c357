/*
 * Parses a received packet: first the 31-byte fixed header, then a run of TLV records into a
 * `TlvBody`. The header's flag selects between two record layouts. In flag 274 packets, lengths
 * and most string prefixes are 4-byte ints; in others they are 2-byte shorts. Both loops read
 * until the buffer limit, store known tags, skip padding past the fields they understand, and skip
 * unknown tags by their length. Any read failure ends the parse, reports an error code and returns
 * the fields gathered so far.
 */
package jd.wjlogin_sdk.packet;

import jd.wjlogin_sdk.response.ResponseHeader;
import jd.wjlogin_sdk.tlvtype.TlvBody;
import jd.wjlogin_sdk.tlvtype.TlvHexString;
import jd.wjlogin_sdk.tlvtype.TlvIntBytes;
import jd.wjlogin_sdk.tlvtype.TlvIntValue;
import jd.wjlogin_sdk.tlvtype.TlvMessage;
import jd.wjlogin_sdk.tlvtype.TlvNickName;
import jd.wjlogin_sdk.tlvtype.TlvRawBytes;
import jd.wjlogin_sdk.tlvtype.TlvShortPair;
import jd.wjlogin_sdk.tlvtype.TlvStringA;
import jd.wjlogin_sdk.tlvtype.TlvStringB;
import jd.wjlogin_sdk.tlvtype.TlvStringC;
import jd.wjlogin_sdk.tlvtype.TlvStringD;
import jd.wjlogin_sdk.tlvtype.TlvTag14;
import jd.wjlogin_sdk.util.Base64Util;
import jd.wjlogin_sdk.util.ByteUtil;
import jd.wjlogin_sdk.util.ErrorReporter;

public class TlvParser {
    /**
     * 包头信息
     */
    private ResponseHeader packet;

    /**
     * Shares its read position between `readPacket` and `parseTlvs`, so the header must be read
     * first to leave the position at the first TLV.
     */
    private PacketBuffer reader;

    public TlvParser(byte[] data) {
        reader = new PacketBuffer(data);
        // The constructor leaves the position at the end of the data. Flipping moves it back to 0
        // and sets the limit to the data length.
        reader.flip2();
    }

    /**
     * 读取包头
     */
    public ResponseHeader readPacket() {
        // Reads 2 + 8 + 4 + 4 + 4 + 2 + 2 + 2 + 2 + 1 = 31 bytes, in the same order that
        // `TlvWriter` writes them.
        packet = new ResponseHeader();

        packet.setResult(reader.readShort());
        packet.setExpireTime(reader.readLong());
        packet.setSequence(reader.readInt());
        packet.setAppId(reader.readInt());
        packet.setTimestamp(reader.readInt());
        packet.setStatus(reader.readShort());
        packet.setSubStatus(reader.readShort());
        packet.setLength(reader.readShort());
        packet.setFlag(reader.readShort());
        packet.setType(reader.readByte());

        return packet;
    }


    /**
     * Needs `readPacket` to have run first, because it reads the flag from `packet`.
     */
    public TlvBody parseTlvs() {

        TlvBody body = new TlvBody();
        // Flag 274 marks the format with int lengths
        boolean isNewPro = (274 == packet.getFlag());

        if (isNewPro) {
            return parseNewFormat(body);
        } else {
            return parseOldFormat(body);
        }
    }

    private TlvBody parseOldFormat(TlvBody body) {
        TlvBody tlv;
        if (null != body) {
            tlv = body;
        } else {
            tlv = new TlvBody();
        }

        // The limit is the data length, so parsing stops once every byte has been consumed. The
        // position is re-read after each record to drive the loop.
        int limit = reader.getLimit();
        int pos = reader.getPosition();
        try {
            while (pos < limit) {
                int tlvType = reader.readShort();
                switch (tlvType) {
                    case 0x0003:
                        // The declared length may exceed the parsed content, and any surplus is
                        // skipped afterwards.
                        short len3 = reader.readShort();
                        TlvMessage msg3 = new TlvMessage();
                        msg3.setFirstCode(reader.readShort());
                        msg3.setSecondCode(reader.readShort());
                        short firstLen = reader.readShort();
                        msg3.setFirstText(reader.readStringOfLength(firstLen));
                        short secondLen = reader.readShort();
                        msg3.setSecondText(reader.readStringOfLength(secondLen));
                        tlv.setMessage(msg3);
                        // The content is four 2-byte fields plus both texts. For example, a
                        // declared 20 with texts of 4 and 6 bytes gives 18, so 2 trailing bytes
                        // are skipped.
                        short contentLen = (short) (firstLen + 8 + secondLen);
                        if (len3 > contentLen) {
                            reader.readBytesOfLength(len3 - contentLen);
                        }
                        break;
                    case 0x0015:
                        int len4 = reader.readShort();
                        TlvIntValue tlv15 = new TlvIntValue();
                        tlv15.setValue(reader.readInt());
                        tlv.setIntValue(tlv15);
                        if (len4 > 4) {
                            reader.readBytesOfLength(len4 - 4);
                        }
                        break;
                    case 0x0010:
                        TlvHexString tlv10 = new TlvHexString();
                        // The bytes are stored as a hex string, not raw.
                        tlv10.setValue(ByteUtil.parseByte2HexStr(reader.readShortBytes()));
                        tlv.setHexString(tlv10);
                        break;
                    case 0x0018:
                        TlvStringA tlv18 = new TlvStringA();
                        tlv18.setValue(reader.readShortString());
                        tlv.setStringA(tlv18);
                        break;
                    case 0x0011:
                        TlvRawBytes tlv11 = new TlvRawBytes();
                        tlv11.setValue(reader.readShortBytes());
                        tlv.setRawBytes(tlv11);
                        break;
                    // Read only to advance past it; the value is discarded.
                    case 0x0037:
                        reader.readShortString();
                        break;
                    case 0x001e:
                        TlvStringB tlv30 = new TlvStringB();
                        tlv30.setValue(reader.readShortString());
                        tlv.setStringB(tlv30);
                        break;
                    case 0x0035:
                        TlvStringC tlv35 = new TlvStringC();
                        // Uses an int-length string even in this short-length layout.
                        tlv35.setValue(reader.readString());
                        tlv.setStringC(tlv35);
                        break;
                    case 0x0056:
                        TlvStringD tlv56 = new TlvStringD();
                        tlv56.setValue(reader.readShortString());
                        tlv.setStringD(tlv56);
                        break;
                    case 0x000a:
                        TlvNickName tlv100a = new TlvNickName();
                        // The bytes are kept Base64-encoded.
                        tlv100a.setValue(Base64Util.encode(reader.readShortBytes()));
                        tlv.setNickName(tlv100a);
                        break;
                    case 0x0072:
                        TlvShortPair tlv72 = new TlvShortPair();
                        int len72 = reader.readShort();
                        tlv72.setFirst(reader.readShort());
                        tlv72.setSecond(reader.readShort());
                        tlv.setShortPair(tlv72);
                        if (len72 > 4) {
                            reader.readBytesOfLength(len72 - 4);
                        }
                        break;
                    case 0x005c:
                        TlvIntBytes tlv5c = new TlvIntBytes();
                        int len5c = reader.readShort();
                        tlv5c.setValue(reader.readInt());
                        tlv.setIntBytes(tlv5c);
                        if (len5c > 4) {
                            reader.readBytesOfLength(len5c - 4);
                        }
                        break;
                    case 0x000e:
                        int len0e = reader.readShort();
                        TlvTag14 tlv14 = new TlvTag14();
                        tlv14.setFirst(reader.readInt());
                        tlv14.setSecond(reader.readInt());
                        if (len0e > 8) {
                            reader.readBytesOfLength(len0e - 8);
                        }
                        // Stored only after the padding skip, so a failure while skipping leaves
                        // this tag unset. The new-format branch stores it before the skip.
                        tlv.setTag14(tlv14);
                        break;
                    default:
                        // Unknown tags are skipped by their declared length, so added tags do not
                        // break parsing.
                        int tmpLen = reader.readShort();
                        reader.readBytesOfLength(tmpLen);
                        break;
                }
                pos = reader.getPosition();
            }
        } catch (Exception e) {
            // A truncated or inconsistent record, such as a length beyond the data, lands here.
            // Records parsed before it stay in the returned body.
            ErrorReporter.reportError((short) 258, "getOldproTlv_Exception");
            return tlv;
        }
        return tlv;
    }

    private TlvBody parseNewFormat(TlvBody body) {
        TlvBody tlv;
        if (null != body) {
            tlv = body;
        } else {
            tlv = new TlvBody();
        }

        int limit = reader.getLimit();
        int pos = reader.getPosition();
        try {
            while (pos < limit) {
                int tlvType = reader.readShort();
                switch (tlvType) {
                    case 0x0003:
                        // This layout uses 4-byte record lengths, but the inner fields of tag 3
                        // keep their short prefixes.
                        int len3 = reader.readInt();
                        TlvMessage msg3 = new TlvMessage();
                        msg3.setFirstCode(reader.readShort());
                        msg3.setSecondCode(reader.readShort());
                        short firstLen = reader.readShort();
                        msg3.setFirstText(reader.readStringOfLength(firstLen));
                        short secondLen = reader.readShort();
                        msg3.setSecondText(reader.readStringOfLength(secondLen));
                        tlv.setMessage(msg3);
                        // Computed as int, with no short narrowing. The 8 covers the two codes and
                        // the two text-length prefixes.
                        int contentLen = firstLen + secondLen + 8;
                        if (len3 > contentLen) {
                            reader.readBytesOfLength(len3 - contentLen);
                        }
                        break;
                    case 0x0015:
                        int len4 = reader.readInt();
                        TlvIntValue tlv15 = new TlvIntValue();
                        tlv15.setValue(reader.readInt());
                        tlv.setIntValue(tlv15);
                        if (len4 > 4) {
                            reader.readBytesOfLength(len4 - 4);
                        }
                        break;
                    case 0x0010:
                        TlvHexString tlv10 = new TlvHexString();
                        // Here, string and byte fields carry int prefixes, through `readBytes` and
                        // `readString`.
                        tlv10.setValue(ByteUtil.parseByte2HexStr(reader.readBytes()));
                        tlv.setHexString(tlv10);
                        break;
                    case 0x0018:
                        TlvStringA tlv18 = new TlvStringA();
                        tlv18.setValue(reader.readString());
                        tlv.setStringA(tlv18);
                        break;
                    case 0x0011:
                        TlvRawBytes tlv11 = new TlvRawBytes();
                        tlv11.setValue(reader.readBytes());
                        tlv.setRawBytes(tlv11);
                        break;
                    case 0x0037:
                        reader.readString();
                        break;
                    case 0x001e:
                        TlvStringB tlv30 = new TlvStringB();
                        tlv30.setValue(reader.readString());
                        tlv.setStringB(tlv30);
                        break;
                    case 0x0035:
                        TlvStringC tlv35 = new TlvStringC();
                        tlv35.setValue(reader.readString());
                        tlv.setStringC(tlv35);
                        break;
                    case 0x0056:
                        TlvStringD tlv56 = new TlvStringD();
                        tlv56.setValue(reader.readString());
                        tlv.setStringD(tlv56);
                        break;
                    case 0x000a:
                        TlvNickName tlv100a = new TlvNickName();
                        tlv100a.setValue(Base64Util.encode(reader.readBytes()));
                        tlv.setNickName(tlv100a);
                        break;
                    case 0x0072:
                        TlvShortPair tlv72 = new TlvShortPair();
                        int len72 = reader.readInt();
                        tlv72.setFirst(reader.readShort());
                        tlv72.setSecond(reader.readShort());
                        tlv.setShortPair(tlv72);
                        if (len72 > 4) {
                            reader.readBytesOfLength(len72 - 4);
                        }
                        break;
                    case 0x005c:
                        TlvIntBytes tlv5c = new TlvIntBytes();
                        int len5c = reader.readInt();
                        tlv5c.setValue(reader.readInt());
                        tlv.setIntBytes(tlv5c);
                        if (len5c > 4) {
                            reader.readBytesOfLength(len5c - 4);
                        }
                        break;
                    case 0x000e:
                        int len0e = reader.readInt();
                        TlvTag14 tlv14 = new TlvTag14();
                        tlv14.setFirst(reader.readInt());
                        tlv14.setSecond(reader.readInt());
                        // Set before the padding is skipped, so it survives a failure in that
                        // skip.
                        tlv.setTag14(tlv14);
                        if (len0e > 8) {
                            reader.readBytesOfLength(len0e - 8);
                        }
                        break;
                    default:
                        // Unknown tags are skipped by an int length. A negative or oversized value
                        // throws and ends the parse.
                        int tmpLen = reader.readInt();
                        reader.readBytesOfLength(tmpLen);
                        break;
                }
                pos = reader.getPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Same recovery as the old format, but with its own error code.
            ErrorReporter.reportError((short) 261, "getNewproTlv_Exception");
            return tlv;
        }
        return tlv;
    }


}
