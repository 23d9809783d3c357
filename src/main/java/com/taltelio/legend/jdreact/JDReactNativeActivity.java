package com.taltelio.legend.jdreact;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.AppEventBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

/**
 * The React host that the app's RN routes open. The JS bundle and its engine are not part of the
 * app, so this host stands in for the page: it keeps the route it was opened with (routeName,
 * routeProps, jumpType, emitter extras, which the "JdApp" module reads back through activityRef)
 * and shows it, and it closes when a page asks for the native home.
 */
public class JDReactNativeActivity extends AppCompatActivity {

    /** The React page last opened, for the module calls that have no current activity. */
    public static WeakReference<Activity> activityRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);
        setContentView(R.layout.activity_jdreact_native);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ((TextView) findViewById(R.id.jdreact_route)).setText(extras.getString("routeName", ""));
            ((TextView) findViewById(R.id.jdreact_props)).setText(extras.getString("routeProps", ""));
        }
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEvent(AppEventBean event) {
        if (event != null && "jumpNativeHome".equals(event.getEventName())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (activityRef != null && activityRef.get() == this) {
            activityRef = null;
        }
    }
}
