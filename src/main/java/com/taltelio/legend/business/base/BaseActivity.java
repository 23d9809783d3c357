package com.taltelio.legend.business.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taltelio.legend.common.interfaces.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity base of the Kotlin-layer screens: it shows getLayoutId(), creates the presenter from
 * initPresenter() and hands it the intent, calls afterViews, then starts the presenter.
 */
public abstract class BaseActivity<P extends BasePresenter, VM extends BaseViewModel> extends AppCompatActivity {
    private static final int PERMISSION_REQUESTCODE = 100;

    protected Activity thisActivity;
    protected P presenter;
    protected PermissionListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        presenter = initPresenter();
        if (presenter != null) {
            presenter.setIntent(getIntent());
        }
        afterViews();
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unRegisterPresenter();
        }
    }

    public Activity getThisActivity() {
        return thisActivity;
    }

    protected abstract int getLayoutId();

    protected P initPresenter() {
        return null;
    }

    protected void afterViews() {
    }

    public void popView() {
        finish();
    }

    /**
     * Asks for the permissions not yet held; the listener hears onSuccess when all are granted,
     * else onDenied with the ones refused.
     */
    public void requestPermission(List<String> permissions, PermissionListener listener) {
        this.permissionListener = listener;
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUESTCODE || grantResults.length == 0 || permissionListener == null) {
            return;
        }
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionListener.onSuccess();
        } else {
            permissionListener.onDenied(denied);
        }
    }
}
