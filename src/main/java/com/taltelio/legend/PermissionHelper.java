package com.taltelio.legend;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions from an activity or a fragment and reports the answer. The screen
 * forwards its onRequestPermissionsResult to handleRequestResult (or onRequestPermissionsResult).
 * With all set, the request counts as granted only when every permission is granted; without it,
 * one granted permission is enough.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 0x50;

    public interface PermissionsResultListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    private Activity activity;
    private Fragment fragment;
    private boolean all;
    private PermissionsResultListener listener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public PermissionHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public void requestPermissions(List<String> permissions, boolean all, PermissionsResultListener listener) {
        Context context = activity != null ? activity : fragment != null ? fragment.getContext() : null;
        if (context == null) {
            return;
        }
        this.all = all;
        this.listener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        String[] request = missing.toArray(new String[0]);
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, request, REQUEST_CODE);
        } else {
            fragment.requestPermissions(request, REQUEST_CODE);
        }
    }

    public void requestPermissions(List<String> permissions, boolean all, final PermissionCallback callback) {
        requestPermissions(permissions, all, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                callback.onGranted();
            }

            @Override
            public void onPermissionDenied() {
                callback.onDenied();
            }
        });
    }

    public void checkPermissions(List<String> permissions, boolean all, PermissionsResultListener listener) {
        requestPermissions(permissions, all, listener);
    }

    public void handleRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        int granted = 0;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                granted++;
            }
        }
        PermissionsResultListener current = listener;
        listener = null;
        if (grantResults.length > 0 && (all ? granted == grantResults.length : granted > 0)) {
            current.onPermissionGranted();
        } else {
            current.onPermissionDenied();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        handleRequestResult(requestCode, permissions, grantResults);
    }

    public void clearContext() {
        activity = null;
        fragment = null;
        listener = null;
    }

    public void release() {
        clearContext();
    }

    public void destroy() {
        clearContext();
    }
}
