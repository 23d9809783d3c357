package com.taltelio.legend.components.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.taltelio.legend.R;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The VIN sheet: only 17 characters are looked up, in capitals, and one matching car type is handed on. */
@RunWith(RobolectricTestRunner.class)
public class VinKeyboardViewTest {
    @Rule
    public final AppTestServer rule = new AppTestServer();

    @Test
    public void aFullVinIsLookedUpForTheShopAndItsOneCarTypeHandedOn() throws Exception {
        rule.server.put("/legend/app/customer/getNewCarCategoryByVin", JsonParser.parseString(
                "{\"vinCardModelDTOS\":[{\"brand\":\"大众\",\"model\":\"朗逸\"}],\"myStepData\":[]}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> matched = new ArrayList<>();
        Dialog sheet = VinKeyboardView.showKeyboard(activity, 1, "lsvab", null, null,
                (vin, type) -> { matched.add(vin + " " + type.getModel()); return null; },
                vin -> { matched.add("choose " + vin); return null; },
                (vin, result) -> { matched.add("several " + vin); return null; });
        EditText input = sheet.findViewById(R.id.vinInput);

        sheet.findViewById(R.id.vinConfirm).performClick();
        assertNotNull(input.getError());
        assertTrue(rule.server.requests().isEmpty());
        input.setText("lsvab2bq8ce123456");
        sheet.findViewById(R.id.vinConfirm).performClick();
        AppTestServer.waitFor(() -> !matched.isEmpty());

        assertEquals("[LSVAB2BQ8CE123456 朗逸]", matched.toString());
        StandInServer.Request lookup = rule.server.requests("/legend/app/customer/getNewCarCategoryByVin").get(0);
        assertEquals("FTQQMF02", lookup.query.get("channelCode"));
        assertEquals("LSVAB2BQ8CE123456", lookup.query.get("vin"));
    }
}
