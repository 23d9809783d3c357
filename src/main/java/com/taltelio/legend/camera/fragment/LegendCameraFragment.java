package com.taltelio.legend.camera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltelio.legend.libraries.scan.camera.CameraManager;
import com.taltelio.legend.util.AppUtil;

import java.io.IOException;

/**
 * The scan screen's camera page beside the QR scanner (CaptureFragment): the camera's preview
 * while the page is in front. A camera that can't be opened is told with a toast.
 */
public class LegendCameraFragment extends Fragment implements SurfaceHolder.Callback {
    private SurfaceView surfaceView;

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
        surfaceView.getHolder().addCallback(this);
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            surfaceCreated(surfaceView.getHolder());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        surfaceView.getHolder().removeCallback(this);
        CameraManager.get().closeDriver();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException | RuntimeException e) {
            AppUtil.showToast("无法打开相机");
            return;
        }
        CameraManager.get().startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        CameraManager.get().stopPreview();
    }
}
