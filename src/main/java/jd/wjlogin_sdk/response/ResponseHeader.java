/*
 * Plain mutable holder for a response's header values, with no logic beyond getters and setters.
 * Ten fields form the binary header that TlvResponseParser.parseHeader fills and TlvWriter writes
 * back, in the same order: version, userId, sequence, appId, timestamp, status, subStatus, length,
 * flag and type. The remaining fields travel alongside that header and are set only through their
 * setters.
 */
package jd.wjlogin_sdk.response;

public class ResponseHeader {
   /**
    * result, expireTime, token, nickname, email, phone and url never appear in the header bytes,
    * so their values are lost when a header is written with TlvWriter and read back with
    * parseHeader.
    */
   private short result;
   private long expireTime;
   private String token;
   private String nickname;
   private String email;
   private String phone;
   private String url;
   private int sequence;
   private short length;

   public short getResult() {
      return this.result;
   }

   public long getExpireTime() {
      return this.expireTime;
   }

   public String getToken() {
      return this.token;
   }

   public String getNickname() {
      return this.nickname;
   }

   public String getEmail() {
      return this.email;
   }

   public String getPhone() {
      return this.phone;
   }

   public String getUrl() {
      return this.url;
   }

   public int getSequence() {
      return this.sequence;
   }

   public short getLength() {
      return this.length;
   }

   public short getVersion() {
      return this.version;
   }

   /**
    * Written as 8 bytes by TlvWriter and read back by parseHeader.
    */
   public long getUserId() {
      return this.userId;
   }

   public int getAppId() {
      return this.appId;
   }

   public int getTimestamp() {
      return this.timestamp;
   }

   public short getStatus() {
      return this.status;
   }

   public short getSubStatus() {
      return this.subStatus;
   }

   public short getFlag() {
      return this.flag;
   }

   public byte getType() {
      return this.type;
   }

   public void setResult(short value) {
      this.result = value;
   }

   public void setNickname(String value) {
      this.nickname = value;
   }

   public void setEmail(String value) {
      this.email = value;
   }

   public void setPhone(String value) {
      this.phone = value;
   }

   public void setUrl(String value) {
      this.url = value;
   }

   public void setFlag(short value) {
      this.flag = value;
   }

   public void setExpireTime(long value) {
      this.expireTime = value;
   }

   /**
    * Only stored; the parser never checks this against the size of the entries that follow the
    * header.
    */
   public void setLength(short value) {
      this.length = value;
   }

   public void setVersion(short value) {
      this.version = value;
   }

   public void setStatus(short value) {
      this.status = value;
   }

   public void setSubStatus(short value) {
      this.subStatus = value;
   }

   public void setToken(String value) {
      this.token = value;
   }

   public void setUserId(long value) {
      this.userId = value;
   }

   public void setTimestamp(int value) {
      this.timestamp = value;
   }

   public void setSequence(int value) {
      this.sequence = value;
   }

   public void setAppId(int value) {
      this.appId = value;
   }

   public void setType(byte value) {
      this.type = value;
   }

   /**
    * Each of these matches the read call parseHeader uses for it and the write call TlvWriter uses
    * for it; for example, userId is a long, read with readLong and written with writeLong.
    */
   private short version;
   private long userId;
   private int appId;
   private int timestamp;
   private short status;
   private short subStatus;
   private short flag;
   private byte type;
}
