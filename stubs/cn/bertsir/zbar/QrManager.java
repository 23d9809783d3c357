package cn.bertsir.zbar;

import cn.bertsir.zbar.Qr.ScanResult;

/**
 * Stand-in for the zbar QR scanner library's manager (not served): holds the scan configuration and
 * the callback that receives each code read. The app's ScanCameraBaseActivity reads the camera and
 * hands each code to this callback.
 */
public class QrManager {
    private static final QrManager INSTANCE = new QrManager();

    private QrConfig config;
    private OnScanResultCallback resultCallback;

    public static QrManager a() {
        return INSTANCE;
    }

    /** Sets the scan configuration. */
    public QrManager c(QrConfig config) {
        this.config = config;
        return this;
    }

    /** Sets the callback that receives the codes read. */
    public void d(OnScanResultCallback callback) {
        this.resultCallback = callback;
    }

    public OnScanResultCallback getResultCallback() {
        return resultCallback;
    }

    public interface OnScanResultCallback {
        void a(ScanResult result);
    }
}
