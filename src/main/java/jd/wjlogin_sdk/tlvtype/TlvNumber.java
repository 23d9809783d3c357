package jd.wjlogin_sdk.tlvtype;

/**
 * A record whose value is a 4-byte int.
 */
public abstract class TlvNumber {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
