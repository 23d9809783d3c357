package jd.wjlogin_sdk.tlvtype;

/**
 * Tag 116: one short.
 */
public class TlvTag116 {
    private short value;

    public void setValue(short value) {
        this.value = value;
    }
}
