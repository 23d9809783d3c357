package jd.wjlogin_sdk.tlvtype;

public class TlvNickName extends TlvText {
    /**
     * The response parser hands the decoded bytes of the name.
     */
    public void setValue(byte[] value) {
        setValue(new String(value));
    }
}
