package jd.wjlogin_sdk.tlvtype;

/**
 * Tag 14: two ints. TlvParser calls them first/second, TlvResponseParser firstValue/secondValue.
 */
public class TlvTag14 {
    private int first;
    private int second;

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setFirstValue(int first) {
        this.first = first;
    }

    public void setSecondValue(int second) {
        this.second = second;
    }
}
