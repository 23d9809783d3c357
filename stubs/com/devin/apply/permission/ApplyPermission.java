package com.devin.apply.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the permission-request library ApplyPermission (not served by a registry): asks for
 * one runtime permission and calls back granted or denied. A permission already held is granted at
 * once; otherwise it is requested through a headless fragment of the FragmentActivity, and a denial
 * shows the tip, if one was given.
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
    private String tip;
    private OnGrantedCallBack grantedCallBack;
    private OnDeniedCallBack deniedCallBack;

    public static ApplyPermission build() {
        return new ApplyPermission();
    }

    public ApplyPermission context(Context context) {
        this.context = context;
        return this;
    }

    /** Only must(false) is used: a denial ends the request. */
    public ApplyPermission must(boolean must) {
        return this;
    }

    public ApplyPermission permission(String permission) {
        this.permission = permission;
        return this;
    }

    public ApplyPermission tip(String tip) {
        this.tip = tip;
        return this;
    }

    public ApplyPermission setOnGrantedCallBack(OnGrantedCallBack grantedCallBack) {
        this.grantedCallBack = grantedCallBack;
        return this;
    }

    public ApplyPermission setOnDeniedCallBack(OnDeniedCallBack deniedCallBack) {
        this.deniedCallBack = deniedCallBack;
        return this;
    }

    public void apply() {
        if (context == null || permission == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            onResult(true);
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.request = this;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "ApplyPermission").commitNowAllowingStateLoss();
            fragment.requestPermissions(new String[]{permission}, 1);
        } else {
            onResult(false);
        }
    }

    void onResult(boolean granted) {
        if (granted) {
            if (grantedCallBack != null) grantedCallBack.onGranted();
        } else {
            if (!TextUtils.isEmpty(tip)) Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            if (deniedCallBack != null) deniedCallBack.onDenied();
        }
    }

    public static class RequestFragment extends Fragment {
        ApplyPermission request;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) {
                request.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }
}
