package com.nordarex.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.server.AppTestServer;
import com.google.gson.JsonObject;
import com.nordarex.module.login.R;
import com.taltelio.legend.business.model.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final AppTestServer rule = new AppTestServer();

    @Test
    public void aUserOfSeveralShopsChoosesOneAndIsHandedBack() throws Exception {
        rule.server.put("/legend/jd/app/login", Map.of("multipleShop", true, "multipleUuId", "m-1", "multipleShopList",
                List.of(Map.of("shopId", 11, "shopName", "一号店"), Map.of("shopId", 12, "shopName", "二号店"))));
        rule.server.put("/legend/jd/app/multiple", Map.of("token", "tk-12", "uuid", "uu-12"));
        rule.server.put("/legend/app/shop/tag", List.of("JCHZY"));
        rule.server.put("/legend/app/user/info", Map.of("shopId", 12, "name", "张师傅"));
        // MainActivity opens route /login/LoginActivity for a result when nobody is signed in.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();

        ((EditText) activity.findViewById(R.id.etAccount)).setText("zhang");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret");
        activity.findViewById(R.id.btnLogin).performClick();
        RecyclerView shops = activity.findViewById(R.id.rvShops);
        AppTestServer.waitFor(() -> shops.getVisibility() == View.VISIBLE);
        shops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        shops.layout(0, 0, 1080, 1920);
        View second = shops.getChildAt(1);
        assertEquals("二号店", ((TextView) second.findViewById(R.id.tvStoreName)).getText().toString());
        second.performClick();
        AppTestServer.waitFor(activity::isFinishing);

        JsonObject chosen = rule.server.requests("/legend/jd/app/multiple").get(0).json();
        assertEquals(12, chosen.get("shopId").getAsInt());
        assertEquals("m-1", chosen.get("multipleUuId").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        User user = (User) shadowOf(activity).getResultIntent().getSerializableExtra("user");
        assertEquals("张师傅", user.getName());
    }
}
