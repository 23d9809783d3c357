package jd.wjlogin_sdk.tlvtype;

/**
 * A record whose value is raw bytes.
 */
public abstract class TlvData {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setValue(byte[] data) {
        this.data = data;
    }
}
