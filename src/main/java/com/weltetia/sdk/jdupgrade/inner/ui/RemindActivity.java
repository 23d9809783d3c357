package com.weltetia.sdk.jdupgrade.inner.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.weltetia.sdk.jdupgrade.JDUpgrade;
import com.weltetia.sdk.jdupgrade.RemindView;

/**
 * The upgrade's remind screen: a dialog-like screen that hosts the remind view JDUpgrade hands it.
 */
public class RemindActivity extends Activity {

    private RemindView remindView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object retained = getLastNonConfigurationInstance();
        remindView = retained instanceof RemindView ? (RemindView) retained : JDUpgrade.takePending();
        View content = null;
        if (remindView != null) {
            remindView.attach(this);
            content = remindView.onCreateView(this);
        }
        if (content == null) {
            finish();
            return;
        }
        setContentView(content);
        setFinishOnTouchOutside(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (remindView != null) {
            remindView.onResume();
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return remindView;
    }

    @Override
    public void onBackPressed() {
        if (remindView == null || !remindView.isForceUpgrade()) {
            super.onBackPressed();
        }
    }
}
