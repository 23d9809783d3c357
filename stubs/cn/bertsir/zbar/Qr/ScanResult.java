package cn.bertsir.zbar.Qr;

/**
 * Stand-in for the zbar QR scanner library's scan result (not served): the text of one code read.
 */
public class ScanResult {
    private final String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
