package com.devin.apply.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for the permission request library (not served): a permission already granted runs the
 * granted callback at once; otherwise the system asks for it and the denied callback runs, so the
 * user tries again once it is granted.
 */
public class ApplyPermission {

    public interface OnGrantedCallBack {
        void onGranted();
    }

    public interface OnDeniedCallBack {
        void onDenied();
    }

    private Context context;
    private String permission;
    private OnGrantedCallBack granted;
    private OnDeniedCallBack denied;

    public static ApplyPermission build() {
        return new ApplyPermission();
    }

    public ApplyPermission context(Context context) {
        this.context = context;
        return this;
    }

    public ApplyPermission permission(String permission) {
        this.permission = permission;
        return this;
    }

    /** The reason shown with the request; the system dialog has no room for it here. */
    public ApplyPermission tip(String tip) {
        return this;
    }

    public ApplyPermission must(boolean must) {
        return this;
    }

    public ApplyPermission setOnGrantedCallBack(OnGrantedCallBack granted) {
        this.granted = granted;
        return this;
    }

    public ApplyPermission setOnDeniedCallBack(OnDeniedCallBack denied) {
        this.denied = denied;
        return this;
    }

    public void apply() {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            if (granted != null) {
                granted.onGranted();
            }
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 0);
        }
        if (denied != null) {
            denied.onDenied();
        }
    }
}
