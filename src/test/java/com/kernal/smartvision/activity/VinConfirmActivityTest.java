package com.kernal.smartvision.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.kernal.smartvision.R;
import com.kernal.smartvision.view.keyboard.JDKeyboardImpl;
import com.kernal.smartvision.view.keyboard.JDKeyboardView;
import com.taltelio.legend.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VinConfirmActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = VinTestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void completedScanIsLookedUpSyncedAndReturned() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VinConfirmActivity.class)
                .putExtra("scanvin_return_vin", "LFV2A21K0A300000")
                .putExtra("querymodel_channelCODE", "FTQQMF01");
        VinConfirmActivity activity = Robolectric.buildActivity(VinConfirmActivity.class, intent).setup().get();
        Button confirm = activity.findViewById(R.id.btnConfirm);
        JDKeyboardImpl keyboard = (JDKeyboardImpl) ((JDKeyboardView) activity.findViewById(R.id.bottomKeyboardContainer)).getKeyboard();
        assertFalse(confirm.isEnabled());

        ((ViewGroup) activity.findViewById(R.id.layoutDisplayVin)).getChildAt(16).performClick();
        keyboard.onKey('Q', null);
        assertFalse(confirm.isEnabled());
        keyboard.onKey('1', null);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        VinTestServer.waitUntilFinished(activity);

        StandInServer.Request lookup = server.requests("/legend/app/customer/getNewCarCategoryByVin").get(0);
        assertEquals("LFV2A21K0A3000001", lookup.query.get("vin"));
        assertEquals("FTQQMF01", lookup.query.get("channelCode"));
        assertTrue(server.requests("/legend/api/v1/stick").get(0).body.contains("N1"));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("LFV2A21K0A3000001", shadow.getResultIntent().getStringExtra("scanvin_return_vin"));
    }
}
