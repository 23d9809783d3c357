package com.nordarex.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonObject;
import com.nordarex.module.login.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LegendAuthenticateActivityTest {
    @Rule
    public final AppTestServer rule = new AppTestServer();

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void uploaded(Application app, int position, String url) {
        app.sendBroadcast(new Intent("uploadImage_receiver_action").setPackage(app.getPackageName())
                .putExtra("uploadImageStatus", 2).putExtra("uploadImageUrl", url).putExtra("uploadImagePosition", position));
    }

    @Test
    public void aShopIsCertifiedWithItsAddressPhotosAndLicence() throws Exception {
        rule.server.put("/legend/openApi/shop/register/getSubRegionByPid", List.of(Map.of("id", 1, "parentId", 0, "regionName", "北京")));
        rule.server.put("/legend/openApi/shop/register/authentication", Map.of("success", true));
        Application app = RuntimeEnvironment.getApplication();
        // The not-certified prompt of an account without the shop identity opens the certification.
        Intent prompt = new Intent(app, NotCertifiedActivity.class).putExtra("type", 1)
                .putExtra("mobile", "13800000000").putExtra("pin", "jd_pin").putExtra("sid", "s-1");
        NotCertifiedActivity notCertified = Robolectric.buildActivity(NotCertifiedActivity.class, prompt).setup().get();
        notCertified.findViewById(R.id.tvStatusOperate).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LegendAuthenticateActivity.class.getName(), intent.getComponent().getClassName());
        LegendAuthenticateActivity activity = Robolectric.buildActivity(LegendAuthenticateActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.shopNameContent)).setText("示例汽修");
        ((EditText) activity.findViewById(R.id.contactPersonContent)).setText("张三");
        activity.findViewById(R.id.shopAddressContent).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView regions = listIn(picker.getWindow().getDecorView());
        for (int level = 0; level < 4; level++) {
            AppTestServer.waitFor(() -> regions.getAdapter().getCount() == 1);
            regions.performItemClick(regions.getAdapter().getView(0, null, regions), 0, 0);
        }
        AppTestServer.waitFor(() -> !picker.isShowing());
        assertEquals("北京北京北京北京", ((TextView) activity.findViewById(R.id.shopAddressContent)).getText().toString());
        ((EditText) activity.findViewById(R.id.detailAddressContent)).setText("幸福路1号");
        uploaded(app, 0, "https://img.example/shop.jpg");
        uploaded(app, 3, "https://img.example/licence.jpg");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.tvSave).isEnabled());

        activity.findViewById(R.id.cbAgreement).performClick();
        assertTrue(activity.findViewById(R.id.tvSave).isEnabled());
        activity.findViewById(R.id.tvSave).performClick();
        AppTestServer.waitFor(() -> !rule.server.requests("/legend/openApi/shop/register/authentication").isEmpty());

        JsonObject sent = rule.server.requests("/legend/openApi/shop/register/authentication").get(0).json();
        assertEquals("示例汽修", sent.get("shopName").getAsString());
        assertEquals("13800000000", sent.get("contactMobile").getAsString());
        assertEquals("北京", sent.get("provinceName").getAsString());
        assertEquals("https://img.example/licence.jpg", sent.get("businessLicenseUrl").getAsString());
        assertEquals("https://img.example/shop.jpg", sent.get("shopImageUrl").getAsJsonArray().get(0).getAsString());
    }
}
