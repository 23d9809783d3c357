package com.taltelio.legend.server;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.core.content.FileProvider;

import com.qihoo.jiasdk.Qihoo360Camera;
import com.qihoo.jiasdk.service.MessageService;
import com.taltelio.legend.business.retrofit.NetParamConfig;
import com.taltelio.legend.common.transfer.LiveDataBus;
import com.taltelio.legend.libraries.net.Net;
import com.weltetia.app.mall.bundle.mobileConfig.JDMobileConfig;
import com.weltetia.jdsdk.JdSdk;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import rx.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The server stand-in as the app's tests use it (start(), or as a rule around each test): started on loopback, with the remote config that
 * every request reads (no encryption, no unencrypted APIs), and the app's Net pointed at it as the
 * start does.
 */
public final class AppTestServer extends ExternalResource {
    public static final String CONFIG = "{\"app-online-param-space\":{\"NetworkConfig\":{\"encryptTransmission\":\"false\","
            + "\"apiWhiteList\":\"[]\",\"userWhiteList\":\"\"}}}";

    /** As a rule: the stand-in started around each test. */
    public final Application app = RuntimeEnvironment.getApplication();
    public StandInServer server;

    @Override
    protected void before() throws IOException {
        server = start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static StandInServer start() throws IOException {
        Application application = RuntimeEnvironment.getApplication();
        JdSdk.getInstance().setApplication(application);
        onWifi(application);
        // Where Android puts the native libraries; the home screen's React preload (SoLoader) reads it.
        application.getApplicationInfo().nativeLibraryDir = application.getFilesDir().getPath();
        seedConfig(CONFIG);
        freshProcessState();
        StandInServer server = StandInServer.start();
        Net.init(application, server.url(), NetParamConfig.baseParamsListener);
        // the host setting, which the callback-style requests (retrofit.ApiClient) read
        PreferenceManager.getDefaultSharedPreferences(application).edit().putString("test_config_host", server.url()).commit();
        return server;
    }

    /**
     * The remote config as the config server sent it. JDMobileConfig keeps what it once loaded for
     * the whole process, which under Robolectric outlives each test's application, so the loaded
     * copy is set as well as the stored one.
     */
    public static void seedConfig(String configs) {
        RuntimeEnvironment.getApplication().getSharedPreferences("jd_mobile_config", 0).edit()
                .putString("configs", configs).commit();
        try {
            Field loaded = JDMobileConfig.class.getDeclaredField("configs");
            loaded.setAccessible(true);
            loaded.set(JDMobileConfig.getInstance(), new JSONObject(configs));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device is on Wi-Fi. Robolectric's default network is mobile of an unknown kind, which the
     * app's network checks (TQSubscriber.onStart, the old request stack's) take for no network.
     */
    private static void onWifi(Application application) {
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * What the process keeps from earlier tests and Robolectric does not reset: ButterKnife's click
     * debouncing is turned on again by a task posted to the main thread, so a test that ends before
     * that task runs leaves every later tap dropped; and screens of earlier tests, never destroyed,
     * stay registered on the default EventBus and would answer this test's events, the named
     * LiveData would hand this test's screens the last test's values, the file provider would
     * hand the camera addresses under an earlier test's folders, and the home camera SDK would
     * still hold the camera account an earlier test signed in, its message connection retrying
     * that test's stopped server. Work that earlier tests' screens left on Rx's threads (a search
     * debounced by two seconds, requests chained to an answer) would run in this test: showing its
     * dialogs over this test's, or building Net's service for an earlier server while this test
     * points Net at its own, so that this test's requests never reached it. That work is stopped,
     * and what was running let end, before Net is set.
     */
    private static void freshProcessState() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field named = LiveDataBus.class.getDeclaredField("bus");
            named.setAccessible(true);
            ((Map<?, ?>) named.get(LiveDataBus.Companion.getInstance())).clear();
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Qihoo360Camera.setUserToken(new Qihoo360Camera.UserToken());
            MessageService.stopPush();
            Schedulers.shutdown();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // only those still busy: idle pool threads wait for work, and another sandbox's Rx is not stopped here
                Thread.State state = thread.getState();
                if (thread.getName().startsWith("Rx") && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) {
                    thread.join(2000);
                }
            }
            Schedulers.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main thread until the answer the test waits for has arrived (at most 5 s). */
    public static void waitFor(BooleanSupplier arrived) throws InterruptedException {
        for (int i = 0; i < 250 && !arrived.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
