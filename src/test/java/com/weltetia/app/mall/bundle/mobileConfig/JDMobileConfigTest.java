package com.weltetia.app.mall.bundle.mobileConfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class JDMobileConfigTest {

    @Test
    public void aForcedCheckBringsTheServersConfigsForTheNetworkType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JdSdk.getInstance().setApplication(app);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        SdkServer server = SdkServer.start();
        try {
            server.putConfig("app-online-param-space", "app-online-params", "yunxiu_switch_old_login", "true");
            JDMobileConfig config = JDMobileConfig.getInstance();

            // as MainActivity's onResume and OnlineConfigUtil do
            config.forceCheckUpdate();
            for (int i = 0; i < 500 && config.getConfig("app-online-param-space", "app-online-params", "yunxiu_switch_old_login").isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("true", config.getConfig("app-online-param-space", "app-online-params", "yunxiu_switch_old_login"));
            assertEquals("", config.getConfig("app-online-param-space", "app-online-params", "android_taltelio_host_2"));
            assertEquals("wifi", new JSONObject(server.bodiesOf("mobileConfig").get(0)).getString("networkType"));
        } finally {
            server.stop();
        }
    }
}
