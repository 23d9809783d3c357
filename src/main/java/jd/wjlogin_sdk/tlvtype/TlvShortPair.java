package jd.wjlogin_sdk.tlvtype;

/**
 * Tag 114: two shorts.
 */
public class TlvShortPair {
    private short first;
    private short second;

    public void setFirst(short first) {
        this.first = first;
    }

    public void setSecond(short second) {
        this.second = second;
    }
}
