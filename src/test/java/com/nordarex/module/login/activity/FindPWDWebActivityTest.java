package com.nordarex.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.server.AppTestServer;
import com.nordarex.module.login.R;
import com.nordarex.module.login.util.LoginHelper;
import com.weltetia.jdsdk.JdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.login.LoginServer;

@RunWith(RobolectricTestRunner.class)
public class FindPWDWebActivityTest {
    private LoginServer loginServer;

    @Before
    public void setUp() throws Exception {
        loginServer = new LoginServer().start();
        System.setProperty("wjlogin.host", loginServer.url());
        JdSdk.getInstance().setApplication(RuntimeEnvironment.getApplication());
        // Nobody is signed in to the login SDK (a session of an earlier sign-in server is dropped).
        LoginHelper.logout();
    }

    @After
    public void tearDown() {
        loginServer.stop();
        System.clearProperty("wjlogin.host");
    }

    @Test
    public void thePassedSafeCheckBindsTheAccountAndReturns() throws Exception {
        loginServer.acceptToken("bind-token");
        Application app = RuntimeEnvironment.getApplication();
        // ActivityJumpUtil.jumpToFindPassword opens route /login/FindPWDWebActivity with these extras.
        Intent intent = new Intent(app, FindPWDWebActivity.class)
                .putExtra("url", "https://passport.example/findpwd").putExtra("title", "找回密码");
        FindPWDWebActivity activity = Robolectric.buildActivity(FindPWDWebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://passport.example/findpwd", shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "jdlogin.safecheck.jdmobile://communication?typelogin_in=wjlogin&status=true&token=bind-token");
        AppTestServer.waitFor(activity::isFinishing);

        assertTrue(loginServer.received.contains("login 1 bind-token"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aKeyOtherThanBackLeavesThePageOpen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FindPWDWebActivity.class).putExtra("url", "https://passport.example/findpwd");
        FindPWDWebActivity activity = Robolectric.buildActivity(FindPWDWebActivity.class, intent).setup().get();

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
    }
}
