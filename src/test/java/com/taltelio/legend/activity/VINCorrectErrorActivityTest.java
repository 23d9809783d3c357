package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.taltelio.legend.R;
import com.taltelio.legend.server.StandInServer;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VINCorrectErrorActivityTest {
    private static final String PATH = "/legend/api/v1/stick";
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Before
    public void setUp() {
        server.put(PATH, "ok");
    }

    private VINCorrectErrorActivity open(String vin) {
        Application app = RuntimeEnvironment.getApplication();
        // as the React page's "vinRecovery" opens it
        ActivityUtil.launchVinCorrectError(app, vin, "大众 朗逸", "N-88");
        return Robolectric.buildActivity(VINCorrectErrorActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void theCorrectedModelIsSentWithTheScannedVin() throws Exception {
        VINCorrectErrorActivity activity = open("LSVAU2180N2123456");
        assertEquals("LSVAU2180N2123456", ((TextView) activity.findViewById(R.id.scan_vin)).getText().toString());
        ((EditText) activity.findViewById(R.id.car_model)).setText("大众 朗逸 2020款");

        ScreenTestServer.click(activity.findViewById(R.id.submit_feedback_btn));
        ScreenTestServer.waitFor(activity::isFinishing);

        StandInServer.Request sent = server.requests(PATH).get(0);
        assertEquals("vinCorrection", sent.query.get("method"));
        JsonObject stick = sent.json().getAsJsonObject("stick");
        assertEquals("LSVAU2180N2123456", stick.get("vin").getAsString());
        assertEquals("N-88", stick.get("nordarexId").getAsString());
        assertEquals("大众 朗逸 2020款", stick.get("remark").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAVinNothingIsSent() {
        VINCorrectErrorActivity activity = open("");

        ScreenTestServer.click(activity.findViewById(R.id.submit_feedback_btn));

        assertEquals("请重新扫描VIN码！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests(PATH).isEmpty());
    }
}
