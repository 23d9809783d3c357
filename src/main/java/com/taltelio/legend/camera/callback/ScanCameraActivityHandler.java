package com.taltelio.legend.camera.callback;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.taltelio.legend.R;
import com.taltelio.legend.activity.ScanCameraActivity;
import com.taltelio.legend.libraries.scan.camera.CameraManager;
import com.taltelio.legend.libraries.scan.utils.CommonTools;

import java.util.List;
import java.util.Vector;

/**
 * Drives the scan screen's preview loop: it asks the camera for one frame at a time and hands it
 * on by tab, to the plate, driving licence or VIN recognition of the screen, or to the QR decoder.
 * The screen sends ocr_start to begin and ocr_decode_failed for the next frame after a failed
 * recognition; a decoded QR code goes to onQrCodeScanned.
 */
public class ScanCameraActivityHandler extends Handler {
    private enum State {
        PREVIEW,
        DONE
    }

    private final ScanCameraActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private State state;
    private String currentTab;

    public ScanCameraActivityHandler(ScanCameraActivity activity, Vector<BarcodeFormat> decodeFormats,
                                     String characterSet, String currentTab) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.currentTab = currentTab;
        decodeThread = new HandlerThread("ScanDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        state = State.PREVIEW;
        CameraManager.get().startPreview();
        CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
        requestFrame();
    }

    public void switchTab(String tab) {
        currentTab = tab;
    }

    @Override
    public void handleMessage(Message message) {
        if (state == State.DONE) {
            return;
        }
        int what = message.what;
        if (what == R.id.ocr_start || what == R.id.ocr_decode_failed || what == R.id.restart_preview) {
            requestFrame();
        } else if (what == R.id.auto_focus) {
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
        } else if (what == R.id.ocr_plate_decode) {
            activity.handlePlateFrame((byte[]) message.obj);
        } else if (what == R.id.ocr_card_id_decode) {
            activity.handleCardIdFrame((byte[]) message.obj);
        } else if (what == R.id.ocr_vin_decode) {
            activity.handleVinFrame((byte[]) message.obj);
        } else if (what == R.id.decode) {
            final byte[] data = (byte[]) message.obj;
            final int width = message.arg1;
            final int height = message.arg2;
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    Result result = CommonTools.decodeQrCode(data, width, height);
                    if (result != null) {
                        Message.obtain(ScanCameraActivityHandler.this, R.id.decode_succeeded, result).sendToTarget();
                    } else {
                        sendEmptyMessage(R.id.decode_failed);
                    }
                }
            });
        } else if (what == R.id.decode_succeeded) {
            activity.onQrCodeScanned((Result) message.obj, null);
        } else if (what == R.id.decode_failed) {
            requestFrame();
        }
    }

    /** Asks for the next frame, sent as the message of the current tab's recognition. */
    private void requestFrame() {
        List<String> tabs = ScanCameraActivity.Companion.getTabTexts();
        int what;
        if (tabs.get(0).equals(currentTab)) {
            what = R.id.ocr_plate_decode;
        } else if (tabs.get(1).equals(currentTab)) {
            what = R.id.ocr_card_id_decode;
        } else if (tabs.get(2).equals(currentTab)) {
            what = R.id.ocr_vin_decode;
        } else {
            what = R.id.decode;
        }
        CameraManager.get().requestPreviewFrame(this, what);
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeCallbacksAndMessages(null);
    }
}
