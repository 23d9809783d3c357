package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WifiListActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Test
    public void theShopsNetworksAreListedAndOneIsDeletedAfterConfirming() throws Exception {
        Map<String, Object> wifi = new HashMap<>();
        wifi.put("networkId", 9);
        wifi.put("wiFiName", "Shop-5G");
        wifi.put("macAddress", "3f:2a:00:11:22:33");
        server.put("/legend/app/wifi/list", Collections.singletonList(wifi));
        server.put("/legend/app/wifi/delete", "ok");
        WifiListActivity activity = Robolectric.buildActivity(WifiListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WifiListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.wifi_list);
        ScreenTestServer.waitFor(() -> list.getChildCount() > 0);

        assertEquals("Shop-5G", ((TextView) list.getChildAt(0).findViewById(R.id.ssid)).getText().toString());

        ScreenTestServer.click(list.getChildAt(0).findViewById(R.id.delete_wifi));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenTestServer.waitFor(() -> list.getAdapter().getItemCount() == 0);

        assertEquals("9", server.requests("/legend/app/wifi/delete").get(0).json().get("networkId").getAsString());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
