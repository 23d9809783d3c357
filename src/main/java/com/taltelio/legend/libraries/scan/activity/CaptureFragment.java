package com.taltelio.legend.libraries.scan.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.taltelio.legend.libraries.scan.camera.CameraManager;
import com.taltelio.legend.libraries.scan.utils.CommonTools;

import java.io.IOException;

/**
 * A camera preview that looks for a QR code in each frame and reports the first one found, with
 * the frame it was found in, to the ScanResultListener; a camera that cannot be opened is reported
 * as a failed scan.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {
    private static final int MSG_FRAME = 1;

    public interface ScanResultListener {
        void onScanResult(Bitmap bitmap, String result);

        void onScanFailed();
    }

    private ScanResultListener scanResultListener;
    private SurfaceView surfaceView;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler frameHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_FRAME && decodeHandler != null) {
                final byte[] data = (byte[]) msg.obj;
                final int width = msg.arg1;
                final int height = msg.arg2;
                decodeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        decode(data, width, height);
                    }
                });
            }
        }
    };

    public void setScanResultListener(ScanResultListener listener) {
        this.scanResultListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CameraManager.init(requireContext());
        surfaceView = new SurfaceView(requireContext());
        return surfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("CaptureDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        surfaceView.getHolder().removeCallback(this);
        frameHandler.removeCallbacksAndMessages(null);
        CameraManager.get().closeDriver();
        decodeThread.quit();
        decodeHandler = null;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException | RuntimeException e) {
            if (scanResultListener != null) {
                scanResultListener.onScanFailed();
            }
            return;
        }
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(frameHandler, MSG_FRAME);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        CameraManager.get().stopPreview();
    }

    private void decode(byte[] data, int width, int height) {
        final Result result = CommonTools.decodeQrCode(data, width, height);
        if (result == null) {
            frameHandler.post(new Runnable() {
                @Override
                public void run() {
                    CameraManager.get().requestPreviewFrame(frameHandler, MSG_FRAME);
                }
            });
            return;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        final Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        frameHandler.post(new Runnable() {
            @Override
            public void run() {
                if (scanResultListener != null) {
                    scanResultListener.onScanResult(bitmap, result.getText());
                }
            }
        });
    }
}
