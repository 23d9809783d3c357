package jd.wjlogin_sdk.tlvtype;

/**
 * A record whose value is a string. Each string tag is its own subclass, so TlvBody keeps one of each.
 */
public abstract class TlvText {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
