package com.taltelio.legend.activity;

import static com.taltelio.legend.activity.ScreenTestServer.click;
import static com.taltelio.legend.activity.ScreenTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.taltelio.legend.R;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.entity.Shop;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The account screens: personal information and its edit page, settings, shop choice, QR login. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static User user() {
        User user = new User();
        user.setNickName("小王");
        user.setMobile("13800000000");
        user.setShopName("示例一店");
        user.setPostName("技师");
        user.setShopAddress("北京路1号");
        return user;
    }

    @Test
    public void personalInformationShowsTheUserAndOpensTheNameEditor() {
        SpUtil.saveUser(user());
        PersonalInformationActivity activity = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();

        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.settings_phone_tv)).getText().toString());
        click(activity.findViewById(R.id.settings_pet));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingInfoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("昵称", editor.getStringExtra("SettingInfoTitle"));
        assertEquals("小王", editor.getStringExtra("SettingInfoContent"));
    }

    @Test
    public void personalInformationShowsTheNameAndHandsItToTheNameEditor() {
        User user = user();
        user.setName("王五");
        SpUtil.saveUser(user);
        PersonalInformationActivity activity = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();

        assertEquals("王五", ((TextView) activity.findViewById(R.id.settings_name_tv)).getText().toString());
        click(activity.findViewById(R.id.settings_name));
        assertEquals("王五", shadowOf(activity).getNextStartedActivity().getStringExtra("SettingInfoContent"));
    }

    @Test
    public void settingInfoRefusesAnEmptyValueAndSavesATypedOne() throws Exception {
        ActivityUtil.launchSettingInfo(app, 3, "姓名", "王五");
        SettingInfoActivity activity = open(SettingInfoActivity.class);
        EditText field = activity.findViewById(R.id.settings_info_ev);
        assertEquals("王五", field.getText().toString());

        field.setText("");
        click(activity.findViewById(R.id.actionbar_right_btn));
        assertEquals("个人信息不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/legend/app/user/update").isEmpty());

        server.put("/legend/app/user/update", user());
        field.setText("王六");
        click(activity.findViewById(R.id.actionbar_right_btn));
        waitFor(activity::isFinishing);
        JsonObject sent = server.requests("/legend/app/user/update").get(0).json();
        assertEquals("王六", sent.get("name").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void settingsShowTheShopAndOpenThePrivacyPolicy() {
        SpUtil.saveUser(user());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        assertEquals("示例一店", ((TextView) activity.findViewById(R.id.tv_setting_shop)).getText().toString());
        assertEquals("北京路1号", ((TextView) activity.findViewById(R.id.tv_setting_address)).getText().toString());
        click(activity.findViewById(R.id.ll_privacy_policy));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("示例汽修隐私政策", page.getStringExtra("title"));
    }

    @Test
    public void shopChoiceAsksForAShopAndReturnsTheChosenOneWithTheAccount() throws Exception {
        Shop first = new Shop();
        first.shopId = 11;
        first.shopName = "一店";
        Shop second = new Shop();
        second.shopId = 12;
        second.shopName = "二店";
        server.put("/legend/app/user/shops", Arrays.asList(first, second));
        ActivityUtil.launchShopChoose(app, "zhang", "md5pw", 1);
        ShopChooseActivity activity = open(ShopChooseActivity.class);
        RecyclerView list = activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("zhang", server.requests("/legend/app/user/shops").get(0).json().get("account").getAsString());

        click(activity.findViewById(R.id.login));
        assertEquals("请选择门店后再确认", ShadowToast.getTextOfLatestToast());

        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        click(list.getChildAt(1));
        click(activity.findViewById(R.id.login));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(12, result.getIntExtra("shopId", 0));
        assertEquals("zhang", result.getStringExtra("account"));
    }

    @Test
    public void qrLoginSendsTheScannedCodeAndCloses() throws Exception {
        server.put("/legend/app/user/qrCodeLogin", "ok");
        QRCodeLoginActivity activity = Robolectric.buildActivity(QRCodeLoginActivity.class,
                new Intent(app, QRCodeLoginActivity.class).putExtra("scanValue", "uuid-42")).setup().get();

        click(activity.findViewById(R.id.btn_qr_login));
        waitFor(activity::isFinishing);
        assertEquals("uuid-42", server.requests("/legend/app/user/qrCodeLogin").get(0).json().get("uuid").getAsString());
    }
}
