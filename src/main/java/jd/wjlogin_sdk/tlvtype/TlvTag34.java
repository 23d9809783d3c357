package jd.wjlogin_sdk.tlvtype;

/**
 * Tag 34: a mode byte and an interval.
 */
public class TlvTag34 {
    private byte mode;
    private int interval;

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
