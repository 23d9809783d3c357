package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;
import com.taltelio.legend.business.model.CarBrand;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.util.SpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TechnicianAuthenticateActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    @Before
    public void setUp() {
        server.put("/legend/app/technician/initInfo", new java.util.HashMap<>());
        User user = new User();
        user.setName("张三");
        user.setMobile("13800000000");
        user.setGender(1);
        SpUtil.saveUser(user);
    }

    @Test
    public void theFormStartsFromTheUserAndIsNotSentWithoutAPhoto() throws Exception {
        TechnicianAuthenticateActivity activity = Robolectric.buildActivity(TechnicianAuthenticateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TechnicianAuthenticateActivity.class))
                .setup().get();
        EditText name = activity.findViewById(R.id.name);
        ScreenTestServer.waitFor(() -> name.getText().length() > 0);

        assertEquals("张三", name.getText().toString());
        assertEquals("男", ((TextView) activity.findViewById(R.id.mGender)).getText().toString());

        ScreenTestServer.click(activity.findViewById(R.id.actionbar_right_btn));

        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/legend/app/technician/save").isEmpty());
    }

    @Test
    public void aStoredBrandWithoutAnIdIsListed() throws Exception {
        User user = SpUtil.getUser();
        user.setAdeptCarBrandList(Collections.singletonList(new CarBrand("奥迪", null, null)));
        SpUtil.saveUser(user);
        TechnicianAuthenticateActivity activity = Robolectric.buildActivity(TechnicianAuthenticateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TechnicianAuthenticateActivity.class))
                .setup().get();
        LinearLayout brands = activity.findViewById(R.id.mGoodAtLayout);
        ScreenTestServer.waitFor(() -> brands.getChildCount() == 2);

        assertEquals("奥迪", ((TextView) brands.getChildAt(1)).getText().toString());
    }
}
