/*
 * Builds a response byte array by appending values through a ByteReader used for writing, the
 * counterpart of TlvResponseParser. A header can be written by the header-taking constructor or by
 * writeHeader, in the field order parseHeader reads. Later calls append tags, lengths and values
 * after it, and toBytes returns everything written so far.
 */
package jd.wjlogin_sdk.response;

import jd.wjlogin_sdk.util.ByteReader;

public class TlvWriter {
   private ByteReader writer;
   /**
    * Set only by writeHeader. The header-taking constructor writes the same bytes but leaves this
    * null, so getHeader then returns null.
    */
   private ResponseHeader header;

   public TlvWriter() {
      this.writer = new ByteReader();
   }

   public byte[] toBytes() {
      return this.writer.toByteArray();
   }

   public ResponseHeader getHeader() {
      return this.header;
   }

   public void writeString(String value) {
      this.writer.writeString(value);
   }

   public void writeStringWithLength(String value) {
      this.writer.writeStringWithLength(value);
   }

   public void writeStringFixed(String value) {
      this.writer.writeStringFixed(value);
   }

   /**
    * Nothing stops this from running after other writes or running twice, either of which places
    * header bytes mid-stream. Call it first and once so that parseHeader finds the header at the
    * start.
    */
   public void writeHeader(ResponseHeader header) {
      this.header = header;
      this.writer.writeShort(header.getVersion());
      this.writer.writeLong(header.getUserId());
      this.writer.writeInt(header.getSequence());
      this.writer.writeInt(header.getAppId());
      this.writer.writeInt(header.getTimestamp());
      this.writer.writeShort(header.getStatus());
      this.writer.writeShort(header.getSubStatus());
      this.writer.writeShort(header.getLength());
      this.writer.writeShort(header.getFlag());
      this.writer.writeByte(header.getType());
   }

   public short getStringCode(String str) {
      return this.writer.getStringCode(str);
   }

   public TlvWriter(ResponseHeader header) {
      this.writer = new ByteReader();
      this.writer.writeShort(header.getVersion());
      this.writer.writeLong(header.getUserId());
      this.writer.writeInt(header.getSequence());
      this.writer.writeInt(header.getAppId());
      this.writer.writeInt(header.getTimestamp());
      this.writer.writeShort(header.getStatus());
      this.writer.writeShort(header.getSubStatus());
      this.writer.writeShort(header.getLength());
      this.writer.writeShort(header.getFlag());
      this.writer.writeByte(header.getType());
   }

   public void writeShortField(short value) {
      this.writer.writeShort(value);
   }

   public void writePadding(int size) {
      this.writer.writePadding(size);
   }

   /**
    * This makes the same call as writeString, so the two methods produce identical bytes, just as
    * writeShort and writeShortField do.
    */
   public void writeRawString(String value) {
      this.writer.writeString(value);
   }

   public void writeShort(short value) {
      this.writer.writeShort(value);
   }

   /**
    * Writes only the two values; a tag 114 entry also needs the tag and a length of 4 written
    * before it.
    */
   public void writeShortPair(short first, short second) {
      this.writer.writeShort(first);
      this.writer.writeShort(second);
   }

   public void writeByte(byte value) {
      this.writer.writeByte(value);
   }

   public void writeInt(int value) {
      this.writer.writeInt(value);
   }

   public void writeLong(long value) {
      this.writer.writeLong(value);
   }

   public void writeBytes(byte[] value) {
      this.writer.writeBytes(value);
   }
}
