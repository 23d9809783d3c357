package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import java.net.InetAddress;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.taltelio.legend.R;
import com.taltelio.legend.util.AppUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiSettingActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Shop-5G");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private WifiSettingActivity open(String[] savedMacs) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiSettingActivity.class);
        intent.putExtra("wifiList", savedMacs);
        return Robolectric.buildActivity(WifiSettingActivity.class, intent).setup().get();
    }

    @Test
    public void addingTheCurrentNetworkSendsItAndAnswersTheList() throws Exception {
        server.put("/legend/app/wifi/save", "ok");
        WifiSettingActivity activity = open(null);
        assertEquals("Shop-5G", ((TextView) activity.findViewById(R.id.ssid)).getText().toString());

        ScreenTestServer.click(activity.findViewById(R.id.add_wifi));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sure).performClick();
        ScreenTestServer.waitFor(activity::isFinishing);

        JsonObject sent = server.requests("/legend/app/wifi/save").get(0).json();
        assertEquals("Shop-5G", sent.get("wifiName").getAsString());
        assertEquals("192.168.0.1", sent.get("ipAddress").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aNetworkTheShopAlreadyHasCannotBeAddedAgain() {
        WifiSettingActivity activity = open(new String[]{AppUtil.buildMacAddress("Shop-5G0")});

        TextView add = activity.findViewById(R.id.add_wifi);
        assertEquals("已添加", add.getText().toString());
        assertFalse(add.isEnabled());
        assertTrue(server.requests().isEmpty());
    }
}
