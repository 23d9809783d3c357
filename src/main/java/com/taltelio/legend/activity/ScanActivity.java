/*
 * Hosts a QR scanner fragment and a camera fragment in one frameLayout, switched by two radio
 * buttons. afterViews reuses fragments the FragmentManager restored by tag, creates any that are
 * missing, adds the new ones, shows the scanner and records it as currentFragment. onClick then
 * swaps the container contents with replace. A successful scan is forwarded as a VIEW intent to
 * HandleUrlIntentActivity, and the screen closes.
 */
package com.taltelio.legend.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.camera.fragment.LegendCameraFragment;
import com.taltelio.legend.libraries.scan.activity.CaptureFragment;
import com.taltelio.legend.util.DialogHelper;

public class ScanActivity extends BaseActivity {
    @Bind(R.id.camera_btn)
    RadioButton mCameraBtn;

    @Bind(R.id.qr_btn)
    RadioButton mQRBtn;

    @OnClick({R.id.qr_btn, R.id.camera_btn})
    void onClick(View view) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.qr_btn:
                // Hiding is skipped when the chosen fragment is already current; replace then
                // removes any other fragment in the container and puts the chosen one in.
                if (currentFragment != null && currentFragment != scanner) {
                    transaction.hide(currentFragment);
                }
                transaction.replace(R.id.frameLayout, scanner).commit();
                currentFragment = scanner;
                break;
            case R.id.camera_btn:
                if (currentFragment != null && currentFragment != cameraFragment) {
                    transaction.hide(currentFragment);
                }
                transaction.replace(R.id.frameLayout, cameraFragment).commit();
                currentFragment = cameraFragment;
                break;
        }
    }

    private CaptureFragment scanner;
    private LegendCameraFragment cameraFragment;

    private Fragment currentFragment;

    /**
     * Index 0 is the scanner tag and index 1 is the camera tag; afterViews depends on this order
     * for both lookup and add.
     */
    private static final String fragmentTags[] = {"CaptureFragment", "LegendCameraFragment"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        initActionBar("扫一扫");
        showLeftBtn();
        // Fragments restored by the manager are reused; missing ones are created fresh here.
        FragmentManager manager = getSupportFragmentManager();
        Fragment restoredCamera = manager.findFragmentByTag(fragmentTags[1]);
        Fragment restoredScanner = manager.findFragmentByTag(fragmentTags[0]);
        // instanceof is also false for null, so a fragment that was not restored yields a fresh
        // instance.
        cameraFragment = restoredCamera instanceof LegendCameraFragment
                ? (LegendCameraFragment) restoredCamera : new LegendCameraFragment();
        scanner = restoredScanner instanceof CaptureFragment
                ? (CaptureFragment) restoredScanner : new CaptureFragment();
        // The listener is set on every run, whether the instance was restored or newly created.
        scanner.setScanResultListener(new CaptureFragment.ScanResultListener() {
            @Override
            public void onScanResult(Bitmap bitmap, String result) {
                // 将扫描结果交给 HandleUrlIntentActivity 处理
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The scanned text becomes the intent data as a URI; Uri.parse performs no
                // validation.
                intent.setData(Uri.parse(result));
                intent.putExtra("is_from_push", false);
                // The target activity is chosen explicitly by class name, so no intent resolution
                // takes place.
                intent.setComponent(new ComponentName(ScanActivity.this,
                        "com.taltelio.legend.activity.HandleUrlIntentActivity"));
                startActivity(intent);
                // Finishing means back from the handler does not return to the scanner.
                finish();
            }

            @Override
            public void onScanFailed() {
                // The cast selects the CharSequence overload of showToast.
                DialogHelper.showToast((CharSequence) "扫描失败请重试");
            }
        });
        FragmentTransaction transaction = manager.beginTransaction();
        // Identity comparison separates new fragments from restored ones; a restored fragment is
        // already in the manager, and adding it again would throw.
        if (cameraFragment != restoredCamera) {
            Bundle cameraFragmentArgs = new Bundle();
            // Only a newly created camera fragment gets the is_from_main argument, while a
            // restored one keeps its saved arguments.
            cameraFragmentArgs.putBoolean("is_from_main", true);
            cameraFragment.setArguments(cameraFragmentArgs);
            // Fragments not restored are added to the same frameLayout, each with its tag.
            transaction.add(R.id.frameLayout, cameraFragment, fragmentTags[1]);
        }
        if (scanner != restoredScanner) {
            transaction.add(R.id.frameLayout, scanner, fragmentTags[0]);
        }
        // The scanner is shown and recorded as current so the first tab switch knows what to hide.
        transaction.show(scanner).commit();
        currentFragment = scanner;
    }
}
