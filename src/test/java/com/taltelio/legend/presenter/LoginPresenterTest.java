package com.taltelio.legend.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.taltelio.legend.R;
import com.taltelio.legend.activity.LoginActivity;
import com.taltelio.legend.activity.ShopChooseActivity;
import com.taltelio.legend.business.util.SpUtil;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.util.AppUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** How the login screen's answers reach it: the answer's code, the captcha, the saved password. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private static final String LOGIN = "/legend/app/user/login";
    private static final String CAPTCHA = "/legend/app/user/captcha";

    @Rule
    public final AppTestServer rule = new AppTestServer();

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void login(final LoginActivity activity) throws Exception {
        final int sent = rule.server.requests(LOGIN).size();
        ((CheckBox) activity.findViewById(R.id.login_tip)).setChecked(true);
        activity.findViewById(R.id.login_activity_btn).performClick();
        AppTestServer.waitFor(() -> rule.server.requests(LOGIN).size() > sent);
    }

    @Test
    public void accountOfSeveralShopsGoesToTheShopChoiceWithItsPassword() throws Exception {
        rule.server.fail(LOGIN, String.valueOf(LoginPresenter.CODE_CHOOSE_SHOP), "请选择门店");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.input_account, "13800000001");
        type(activity, R.id.input_password, "abc123");

        login(activity);
        AppTestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        String md5 = AppUtil.encrypt("abc123").toUpperCase();
        assertEquals(md5, rule.server.requests(LOGIN).get(0).json().get("password").getAsString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopChooseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("account"));
        assertEquals(md5, next.getStringExtra("password"));
    }

    @Test
    public void captchaAnswerShowsTheCaptchaAndTheNextLoginSendsIt() throws Exception {
        rule.server.fail(LOGIN, String.valueOf(LoginPresenter.CODE_CAPTCHA), "请输入验证码");
        rule.server.put(CAPTCHA, "http://127.0.0.1/captcha.png");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View captchaLayout = activity.findViewById(R.id.sale_login_he_captch_layout);
        type(activity, R.id.input_account, "13800000001");
        type(activity, R.id.input_password, "abc123");
        assertEquals(View.GONE, captchaLayout.getVisibility());

        login(activity);
        AppTestServer.waitFor(() -> !rule.server.requests(CAPTCHA).isEmpty());

        assertEquals(View.VISIBLE, captchaLayout.getVisibility());
        assertEquals("13800000001", rule.server.requests(CAPTCHA).get(0).query.get("account"));
        type(activity, R.id.input_captcha, "7g3k");
        login(activity);
        assertEquals("7g3k", rule.server.requests(LOGIN).get(1).json().get("captcha").getAsString());
    }

    @Test
    public void savedPasswordIsSentAsSavedUntilTheFieldIsEdited() throws Exception {
        SpUtil.INSTANCE.saveNewAccount("13800000001");
        SpUtil.INSTANCE.saveNewPassword("5F4DCC3B5AA765D61D8327DEB882CF99");
        SpUtil.INSTANCE.savePasswordLength(6);
        rule.server.fail(LOGIN, "20429802", "非营业时间");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = activity.findViewById(R.id.input_password);
        assertEquals("13800000001", ((EditText) activity.findViewById(R.id.input_account)).getText().toString());
        assertEquals("******", password.getText().toString());

        login(activity);
        password.append("x");
        login(activity);

        assertEquals("5F4DCC3B5AA765D61D8327DEB882CF99", rule.server.requests(LOGIN).get(0).json().get("password").getAsString());
        assertEquals("x", password.getText().toString());
        assertEquals(AppUtil.encrypt("x").toUpperCase(), rule.server.requests(LOGIN).get(1).json().get("password").getAsString());
    }
}
