/*
 * Decodes a binary response into a ResponseHeader and a TlvBody of typed entries. A
 * TlvResponseParser wraps the whole byte array in one ByteReader, and parseHeader and then
 * parseTlvs consume it in turn, sharing that reader's position. Because parseTlvs starts wherever
 * the reader stands, calling it before parseHeader would treat the header bytes as tags. The body
 * is a run of entries, each opened by a short tag. The switch maps known tags to entry classes and
 * skips unknown ones by their length prefix. Tag 120 entries are gathered into a separate list
 * that is attached after the loop, and an exception stops parsing but still returns what was
 * collected.
 */
package jd.wjlogin_sdk.response;

import java.util.ArrayList;
import java.util.List;

import jd.wjlogin_sdk.tlvtype.TlvBody;
import jd.wjlogin_sdk.tlvtype.TlvExpireTime;
import jd.wjlogin_sdk.tlvtype.TlvHexString;
import jd.wjlogin_sdk.tlvtype.TlvIntBytes;
import jd.wjlogin_sdk.tlvtype.TlvIntValue;
import jd.wjlogin_sdk.tlvtype.TlvKeyData;
import jd.wjlogin_sdk.tlvtype.TlvMessage;
import jd.wjlogin_sdk.tlvtype.TlvNickName;
import jd.wjlogin_sdk.tlvtype.TlvRandomKey;
import jd.wjlogin_sdk.tlvtype.TlvRawBytes;
import jd.wjlogin_sdk.tlvtype.TlvShortPair;
import jd.wjlogin_sdk.tlvtype.TlvStringB;
import jd.wjlogin_sdk.tlvtype.TlvStringD;
import jd.wjlogin_sdk.tlvtype.TlvTag116;
import jd.wjlogin_sdk.tlvtype.TlvTag119;
import jd.wjlogin_sdk.tlvtype.TlvTag120;
import jd.wjlogin_sdk.tlvtype.TlvTag125;
import jd.wjlogin_sdk.tlvtype.TlvTag132;
import jd.wjlogin_sdk.tlvtype.TlvTag134;
import jd.wjlogin_sdk.tlvtype.TlvTag14;
import jd.wjlogin_sdk.tlvtype.TlvTag15;
import jd.wjlogin_sdk.tlvtype.TlvTag152;
import jd.wjlogin_sdk.tlvtype.TlvTag23;
import jd.wjlogin_sdk.tlvtype.TlvTag231;
import jd.wjlogin_sdk.tlvtype.TlvTag24;
import jd.wjlogin_sdk.tlvtype.TlvTag25;
import jd.wjlogin_sdk.tlvtype.TlvTag27;
import jd.wjlogin_sdk.tlvtype.TlvTag29;
import jd.wjlogin_sdk.tlvtype.TlvTag34;
import jd.wjlogin_sdk.tlvtype.TlvTag35;
import jd.wjlogin_sdk.tlvtype.TlvTag36;
import jd.wjlogin_sdk.tlvtype.TlvTag38;
import jd.wjlogin_sdk.tlvtype.TlvTag41;
import jd.wjlogin_sdk.tlvtype.TlvTag46;
import jd.wjlogin_sdk.tlvtype.TlvTag49;
import jd.wjlogin_sdk.tlvtype.TlvTag50;
import jd.wjlogin_sdk.tlvtype.TlvTag51;
import jd.wjlogin_sdk.tlvtype.TlvTag53;
import jd.wjlogin_sdk.tlvtype.TlvTag55;
import jd.wjlogin_sdk.tlvtype.TlvTag77;
import jd.wjlogin_sdk.tlvtype.TlvTag78;
import jd.wjlogin_sdk.tlvtype.TlvTag93;
import jd.wjlogin_sdk.util.Base64Util;
import jd.wjlogin_sdk.util.ByteReader;
import jd.wjlogin_sdk.util.ByteUtil;
import jd.wjlogin_sdk.util.ErrorReporter;

/**
 * One instance parses one byte array. The reader is created in the constructor and never replaced,
 * so every parse call advances the same cursor, and a repeated call continues from where the last
 * one stopped.
 */
public class TlvResponseParser {
   private ByteReader reader;
   /**
    * Set by parseHeader and returned from it. parseTlvs does not consult it, so the header's
    * length field does not bound the body.
    */
   private ResponseHeader header;

   /**
    * Nothing is read here; header and body parsing wait for the explicit calls that follow.
    */
   public TlvResponseParser(byte[] data) {
      this.reader = new ByteReader(data);
      this.reader.prepare();
   }

   /**
    * Reads the fixed header fields in exactly the order TlvWriter.writeHeader emits them. Changing
    * the order or a field's type on one side without the other shifts every later byte. Each call
    * builds a fresh ResponseHeader and replaces the stored one.
    */
   public ResponseHeader parseHeader() {
      this.header = new ResponseHeader();
      this.header.setVersion(this.reader.readShort());
      this.header.setUserId(this.reader.readLong());
      this.header.setSequence(this.reader.readInt());
      this.header.setAppId(this.reader.readInt());
      this.header.setTimestamp(this.reader.readInt());
      this.header.setStatus(this.reader.readShort());
      this.header.setSubStatus(this.reader.readShort());
      this.header.setLength(this.reader.readShort());
      this.header.setFlag(this.reader.readShort());
      this.header.setType(this.reader.readByte());
      return this.header;
   }

   /**
    * Walks from the reader's current position to the end of the data and appends one entry per
    * recognised tag to a new TlvBody. It never throws: failures are reported, and the partial body
    * is returned.
    */
   public TlvBody parseTlvs() {
      TlvBody body = new TlvBody();

      try {
         // This is compared with the absolute reader position, so the loop ends when the position
         // reaches the end of the data.
         int maxLength = this.reader.length();
         // Stays null until the first tag 120 appears, which lets the code after the loop tell
         // whether any arrived.
         List<TlvTag120> tag120List = null;

         // Each entry starts with a short tag; when a declared length exceeds what was read, the rest is skipped.
         int offset;
         for(offset = this.reader.position(); offset < maxLength; offset = this.reader.position()) {
            // Every pass reads at least this tag, so the position moves forward each time round
            // the loop.
            short tag = this.reader.readShort();
            // The shorts named appId and userId are reused in several cases as plain length
            // prefixes, not as header values.
            short appId;
            short userId;
            switch(tag) {
            case 3:
               short length = this.reader.readShort();
               TlvMessage tlvMessage = new TlvMessage();
               tlvMessage.setCode(this.reader.readShort());
               tlvMessage.setSubCode(this.reader.readShort());
               appId = this.reader.readShort();
               tlvMessage.setTitle(this.reader.read(appId));
               userId = this.reader.readShort();
               tlvMessage.setContent(this.reader.read(userId));
               // The 8 counts the code, the subcode and the two length prefixes, four shorts in
               // all. For example, a 5-byte title and 20-byte content give 33, and a declared
               // length of 36 leaves 3 bytes to skip.
               short readLength = (short)(appId + 8 + userId);
               // Surplus bytes are skipped so the next tag starts after the full declared entry. A
               // declared length smaller than what was read is not rewound, so the reader stays
               // past it.
               if(length > readLength) {
                  this.reader.read(length - readLength);
               }

               body.add(tlvMessage);
               break;
            case 10:
               TlvNickName tlvNickName = new TlvNickName();
               byte[] nickBytes = this.reader.readBytes();
               // The nickname arrives Base64-encoded and is stored decoded.
               tlvNickName.setValue(Base64Util.decode(nickBytes));
               body.add(tlvNickName);
               break;
            case 14:
               short val = this.reader.readShort();
               TlvTag14 tlvTag14 = new TlvTag14();
               tlvTag14.setFirstValue(this.reader.readInt());
               tlvTag14.setSecondValue(this.reader.readInt());
               body.add(tlvTag14);
               // The two ints account for 8 bytes; anything the declared length adds beyond them
               // is skipped unread.
               if(val > 8) {
                  this.reader.read(val - 8);
               }
               break;
            case 15:
               short tagLength = this.reader.readShort();
               TlvTag15 tlvTag15 = new TlvTag15();
               short appIdLength = this.reader.readShort();
               tlvTag15.setAppId(this.reader.read(appIdLength));
               short userIdLength = this.reader.readShort();
               tlvTag15.setUserId(this.reader.read((int)userIdLength));
               body.add(tlvTag15);
               // The 4 covers the two 2-byte length prefixes.
               short tagLengthRead = (short)(appIdLength + userIdLength + 4);
               if(tagLength > tagLengthRead) {
                  this.reader.read(tagLength - tagLengthRead);
               }
               break;
            case 16:
               TlvHexString tlvHexString = new TlvHexString();
               byte[] keyBytes = this.reader.readBytes();
               // The bytes are kept only as their hex text, not as the raw array.
               tlvHexString.setValue(ByteUtil.parseByte2HexStr(keyBytes));
               body.add(tlvHexString);
               break;
            case 17:
               TlvRawBytes tlvRaw = new TlvRawBytes();
               byte[] rawBytes = this.reader.readBytes();
               tlvRaw.setValue(rawBytes);
               body.add(tlvRaw);
               break;
            case 21:
               short tag21Length = this.reader.readShort();
               TlvIntValue tlvIntValue = new TlvIntValue();
               int tag21Value = this.reader.readInt();
               tlvIntValue.setValue(tag21Value);
               body.add(tlvIntValue);
               // Worked case: a declared length of 6 reads the 4-byte int and then skips 2 bytes,
               // while a length of 4 or less skips nothing.
               if(tag21Length > 4) {
                  this.reader.read(tag21Length - 4);
               }
               break;
            case 23:
               TlvTag23 tlvTag23 = new TlvTag23();
               // Tags handled with readField store whatever that reader method returns, and this
               // class does no length checks for them, so their framing rests entirely on
               // ByteReader.
               tlvTag23.setValue(this.reader.readField());
               body.add(tlvTag23);
               break;
            case 24:
               TlvTag24 tlvTag24 = new TlvTag24();
               tlvTag24.setValue(this.reader.readField());
               body.add(tlvTag24);
               break;
            case 25:
               TlvTag25 tlvTag25 = new TlvTag25();
               tlvTag25.setValue(this.reader.readField());
               body.add(tlvTag25);
               break;
            case 27:
               short tag27Length = this.reader.readShort();
               TlvTag27 tlvTag27 = new TlvTag27();
               int tag27Value = this.reader.readInt();
               tlvTag27.setValue(tag27Value);
               body.add(tlvTag27);
               if(tag27Length > 4) {
                  this.reader.read(tag27Length - 4);
               }
               break;
            case 29:
               short tag29Length = this.reader.readShort();
               TlvTag29 tlvTag29 = new TlvTag29();
               // Here the short named userId holds the length of the user name.
               userId = this.reader.readShort();
               tlvTag29.setUserName(this.reader.read(userId));
               int userIdValue = this.reader.readInt();
               tlvTag29.setUserId(userIdValue);
               short deviceLength = this.reader.readShort();
               tlvTag29.setDevice(this.reader.read(deviceLength));
               short deviceIdLength = this.reader.readShort();
               tlvTag29.setDeviceId(this.reader.read(deviceIdLength));
               short sessionLength = this.reader.readShort();
               tlvTag29.setSession(this.reader.read(sessionLength));
               byte sessionValue = this.reader.readByte();
               tlvTag29.setSessionFlag(sessionValue);
               body.add(tlvTag29);
               // The 13 is the four length prefixes (8 bytes), the int user id (4) and the session
               // flag byte (1).
               short total29Length = (short)(userId + deviceLength + deviceIdLength + sessionLength + 13);
               if(tag29Length > total29Length) {
                  this.reader.read(tag29Length - total29Length);
               }
               break;
            case 30:
               TlvStringB tlvStringB = new TlvStringB();
               tlvStringB.setValue(this.reader.readField());
               body.add(tlvStringB);
               break;
            case 34:
               short tag34Length = this.reader.readShort();
               TlvTag34 tlvTag34 = new TlvTag34();
               byte tag34Mode = this.reader.readByte();
               tlvTag34.setMode(tag34Mode);
               int tag34Interval = this.reader.readInt();
               tlvTag34.setInterval(tag34Interval);
               body.add(tlvTag34);
               // The 5 is the one-byte mode plus the four-byte interval.
               if(tag34Length > 5) {
                  this.reader.read(tag34Length - 5);
               }
               break;
            case 35:
               TlvTag35 tlvTag35 = new TlvTag35();
               byte[] tag35Bytes = this.reader.readBytes();
               tlvTag35.setValue(tag35Bytes);
               body.add(tlvTag35);
               break;
            case 36:
               TlvTag36 tlvTag36 = new TlvTag36();
               tlvTag36.setValue(this.reader.readField());
               body.add(tlvTag36);
               break;
            case 38:
               TlvTag38 tlvTag38 = new TlvTag38();
               tlvTag38.setValue(this.reader.readField());
               body.add(tlvTag38);
               break;
            case 41:
               TlvTag41 tlvTag41 = new TlvTag41();
               tlvTag41.setValue(this.reader.readField());
               body.add(tlvTag41);
               break;
            case 46:
               TlvTag46 tlvTag46 = new TlvTag46();
               tlvTag46.setValue(this.reader.readField());
               body.add(tlvTag46);
               break;
            case 49:
               TlvTag49 tlvTag49 = new TlvTag49();
               tlvTag49.setValue(this.reader.readField());
               body.add(tlvTag49);
               break;
            case 50:
               TlvTag50 tlvTag50 = new TlvTag50();
               tlvTag50.setValue(this.reader.readField());
               body.add(tlvTag50);
               break;
            case 51:
               TlvTag51 tlvTag51 = new TlvTag51();
               tlvTag51.setValue(this.reader.readField());
               body.add(tlvTag51);
               break;
            case 53:
               TlvTag53 tlvTag53 = new TlvTag53();
               tlvTag53.setValue(this.reader.readField());
               body.add(tlvTag53);
               break;
            case 55:
               TlvTag55 tlvTag55 = new TlvTag55();
               tlvTag55.setValue(this.reader.readField());
               body.add(tlvTag55);
               break;
            case 77:
               TlvTag77 tlvTag77 = new TlvTag77();
               tlvTag77.setValue(this.reader.readField());
               body.add(tlvTag77);
               break;
            case 78:
               TlvTag78 tlvTag78 = new TlvTag78();
               tlvTag78.setValue(this.reader.readField());
               body.add(tlvTag78);
               break;
            case 86:
               TlvStringD tlvStringD = new TlvStringD();
               tlvStringD.setValue(this.reader.readField());
               body.add(tlvStringD);
               break;
            case 92:
               TlvIntBytes tlvIntBytes = new TlvIntBytes();
               short intBytesLength = this.reader.readShort();
               int intBytesValue = this.reader.readInt();
               tlvIntBytes.setValue(intBytesValue);
               body.add(tlvIntBytes);
               if(intBytesLength > 4) {
                  this.reader.read(intBytesLength - 4);
               }
               break;
            case 93:
               TlvTag93 tlvTag93 = new TlvTag93();
               tlvTag93.setValue(this.reader.readField());
               body.add(tlvTag93);
               break;
            case 114:
               TlvShortPair tlvShortPair = new TlvShortPair();
               short shortPairLength = this.reader.readShort();
               short shortVal1 = this.reader.readShort();
               tlvShortPair.setFirst(shortVal1);
               short shortVal2 = this.reader.readShort();
               tlvShortPair.setSecond(shortVal2);
               body.add(tlvShortPair);
               // The two shorts make up the 4 bytes of known content.
               if(shortPairLength > 4) {
                  this.reader.read(shortPairLength - 4);
               }
               break;
            case 116:
               TlvTag116 tlvTag116 = new TlvTag116();
               short tag116Length = this.reader.readShort();
               short tag116Value = this.reader.readShort();
               tlvTag116.setValue(tag116Value);
               body.add(tlvTag116);
               // Only the single short value is known, so anything past 2 bytes is skipped.
               if(tag116Length > 2) {
                  this.reader.read(tag116Length - 2);
               }
               break;
            case 119:
               TlvTag119 tlvTag119 = new TlvTag119();
               tlvTag119.setValue(this.reader.readField());
               body.add(tlvTag119);
               break;
            case 120: {
                  // Created lazily, so a response without tag 120 leaves the body's list unset.
                  if(tag120List == null) {
                     tag120List = new ArrayList<>();
                  }

                  short tag120Length = this.reader.readShort();
                  TlvTag120 tlvTag120 = new TlvTag120();
                  short field1Length = this.reader.readShort();
                  tlvTag120.setName(this.reader.read(field1Length));
                  short field2Length = this.reader.readShort();
                  tlvTag120.setTitle(this.reader.read(field2Length));
                  short field3Length = this.reader.readShort();
                  tlvTag120.setDescription(this.reader.read(field3Length));
                  short field4Length = this.reader.readShort();
                  tlvTag120.setUrl(this.reader.read(field4Length));
                  short field5Length = this.reader.readShort();
                  tlvTag120.setExtra(this.reader.read(field5Length));
                  // Unlike every other recognised tag, tag 120 entries are not added to the body
                  // directly. They go to this list, where several can accumulate in arrival order.
                  tag120List.add(tlvTag120);
                  // The 10 covers the five length prefixes. For example, field lengths 4, 6, 0, 12
                  // and 0 give a total of 32.
                  short total120Length = (short)(field1Length + field2Length + field3Length + field4Length + field5Length + 10);
                  if(tag120Length > total120Length) {
                     this.reader.read(tag120Length - total120Length);
                  }
               }
               break;
            case 125:{
                  TlvTag125 tlvTag125 = new TlvTag125();
                  tlvTag125.setValue(this.reader.readField());
                  body.add(tlvTag125);
                  break;
               }
            case 132:{
                  TlvTag132 tlvTag132 = new TlvTag132();
                  tlvTag132.setValue(this.reader.readField());
                  body.add(tlvTag132);
                  break;
               }
            case 134:{
                  TlvTag134 tlvTag134 = new TlvTag134();
                  tlvTag134.setValue(this.reader.readField());
                  body.add(tlvTag134);
                  break;
               }
            case 152:{
                  TlvTag152 tlvTag152 = new TlvTag152();
                  tlvTag152.setValue(this.reader.readField());
                  body.add(tlvTag152);
                  break;
               }
            case 170:{
                  TlvKeyData tlvKeyData = new TlvKeyData();
                  // Tags 170 and 171 both keep raw bytes unchanged but land in distinct entry
                  // types, so the two can be told apart by class.
                  byte[] keyDataBytes = this.reader.readBytes();
                  tlvKeyData.setValue(keyDataBytes);
                  body.add(tlvKeyData);
                  break;
               }
            case 171:{
                  TlvRandomKey tlvRandomKey = new TlvRandomKey();
                  byte[] randomKeyBytes = this.reader.readBytes();
                  tlvRandomKey.setValue(randomKeyBytes);
                  body.add(tlvRandomKey);
                  break;
               }
            case 172:{
                  TlvExpireTime tlvExpireTime = new TlvExpireTime();
                  // the declared length is read but not used
                  this.reader.readShort();
                  // Only an int is taken. Unlike tags 21 and 27, no surplus beyond 4 bytes is
                  // skipped, so the next tag is read directly after it.
                  int expireTimeValue = this.reader.readInt();
                  tlvExpireTime.setValue(expireTimeValue);
                  body.add(tlvExpireTime);
                  break;
               }
            case 231:{
                  TlvTag231 tlvTag231 = new TlvTag231();
                  tlvTag231.setValue(this.reader.readField());
                  body.add(tlvTag231);
                  break;
               }
            default:
               // Unknown tags are skipped by their short length prefix, so unrecognised tags do
               // not stop the loop. This relies on every unknown tag using that tag, length, value
               // layout.
               userId = this.reader.readShort();
               this.reader.read((int)userId);
               break;
            }
         }

         // Reached only when the loop finishes, so after an exception any tag 120 entries already
         // collected are not attached to the returned body.
         if(tag120List != null) {
            body.setTag120List(tag120List);
         }
         return body;
      } catch (Exception e) {
         e.printStackTrace();
         // The code 258 and this label identify the failure to ErrorReporter. The caller still
         // gets a non-null body and sees no exception.
         ErrorReporter.report((short)258, "getTLV_Exception");
         return body;
      }
   }
}
