package com.taltelio.legend.jdreact;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.AppEventBean;
import com.weltetia.jdreact.plugin.JDReactPackage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * The React host that the app's RN routes open, with the route in the extras (routeName,
 * routeProps, jumpType, emitter), which the "JdApp" module reads back through activityRef. It runs
 * the "JDReactLegend" bundle with the main, plug-in and app packages when the bundle is in the
 * assets; the app ships none, so it then shows the route it was opened with. It closes when a page
 * asks for the native home.
 */
public class JDReactNativeActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    private static final String MODULE = "JDReactLegend";

    /** The React page last opened, for the module calls that have no current activity. */
    public static WeakReference<Activity> activityRef;

    private ReactInstanceManager reactInstanceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);
        if (hasBundle()) {
            reactInstanceManager = ReactInstanceManager.builder()
                    .setApplication(getApplication())
                    .setBundleAssetName(MODULE + ".jsbundle")
                    .setJSMainModuleName(MODULE)
                    .addPackage(new MainReactPackage())
                    .addPackage(new JDReactPackage())
                    .addPackage(new JDReactAppPackage())
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                    .build();
            ReactRootView rootView = new ReactRootView(this);
            rootView.startReactApplication(reactInstanceManager, MODULE, getIntent().getExtras());
            setContentView(rootView);
        } else {
            setContentView(R.layout.activity_jdreact_native);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                ((TextView) findViewById(R.id.jdreact_route)).setText(extras.getString("routeName", ""));
                ((TextView) findViewById(R.id.jdreact_props)).setText(extras.getString("routeProps", ""));
            }
        }
        EventBus.getDefault().register(this);
    }

    private boolean hasBundle() {
        try (InputStream ignored = getAssets().open(MODULE + ".jsbundle")) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEvent(AppEventBean event) {
        if (event != null && "jumpNativeHome".equals(event.getEventName())) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            reactInstanceManager.onResume(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            reactInstanceManager.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        if (reactInstanceManager != null) {
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (reactInstanceManager != null) {
            reactInstanceManager.onDestroy();
        }
        if (activityRef != null && activityRef.get() == this) {
            activityRef = null;
        }
    }
}
