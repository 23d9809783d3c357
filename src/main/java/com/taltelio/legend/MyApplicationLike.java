package com.taltelio.legend;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jd.sentry.Sentry;
import com.qihoo.jiasdk.Qihoo360Camera;
import com.jd.sentry.SentryConfig;
import com.taltelio.legend.business.retrofit.NetParamConfig;
import com.taltelio.legend.common.manager.ActivityManager;
import com.taltelio.legend.common.util.RouterUtil;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.util.SpUtil;
import com.tencent.tinker.entry.ApplicationLifeCycle;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.jdcrashreport.JdCrashReport;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's own start: MyApplication (a TinkerApplication) creates this delegate and hands
 * it its lifecycle. It is a Context wrapping the application, so appContext can be told apart as
 * this delegate. The hosts come from the test-mode settings that TestModePerferenceActivity writes.
 */
public class MyApplicationLike extends ContextWrapper implements ApplicationLifeCycle {
    public static Context appContext;
    public static Context mContext;
    public static Context context;
    public static SharedPreferences defaultPrefs;
    public static Handler mainHandler;

    private static final List<Activity> activities = new ArrayList<>();

    private final Application application;
    private boolean sdksStarted;

    public MyApplicationLike(Application application) {
        super(application);
        this.application = application;
    }

    @Override
    public void onBaseContextAttached(Context base) {
    }

    @Override
    public void onCreate() {
        appContext = this;
        mContext = this;
        context = this;
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(application);
        mainHandler = new Handler(Looper.getMainLooper());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        application.registerActivityLifecycleCallbacks(ActivityManager.getInstanceLazy());
        Net.init(application, getHostUrlValue(), NetParamConfig.baseParamsListener);
        ARouter.init(application);
        RouterUtil.INSTANCE.registerRoutes();
        if (!SpUtil.isPrivacyStatementShown()) {
            startSdks();
        }
    }

    /** Called by LoadingActivity once the privacy statement is agreed to. */
    public void onPrivacyAgreed() {
        startSdks();
    }

    /** The monitoring, log, crash and camera SDKs collect device data, so they start only after the consent. */
    private void startSdks() {
        if (sdksStarted) {
            return;
        }
        sdksStarted = true;
        Sentry.initialize(SentryConfig.newBuilder(application).build());
        JdSdk.getInstance().setApplication(application);
        OKLog.init(application);
        JdCrashReport.init(application);
        try {
            Bundle metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Qihoo360Camera.init(application, metaData.getString("QIHOO_CAMERA_APP_ID"), metaData.getString("QIHOO_CAMERA_SDK_KEY"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** The API host (test_config_host). */
    public static String getHostUrlValue() {
        return defaultPrefs.getString("test_config_host", "https://app.formal.example");
    }

    /** The web host of the app's H5 pages (legend_test_config_host). */
    public static String getWebHost() {
        return defaultPrefs.getString("legend_test_config_host", "https://formal.example");
    }

    public static String getOnlineConfig() {
        return getWebHost();
    }

    public static String getBaseUrl() {
        return getWebHost();
    }

    public static String getH5Url() {
        return getWebHost();
    }

    public static String getSaasHostDomain() {
        return getWebHost();
    }

    public static String getBatteryPageUrl() {
        return getWebHost() + "/legend/html/app/battery/index.html";
    }

    /** The insurance entrance page (insurance_test_config_host). */
    public static String getInsuranceEntranceUrl() {
        return defaultPrefs.getString("insurance_test_config_host",
                "https://insurance.formal.example/legend/html/mobile/dist/insurance/entrance/index.html");
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
