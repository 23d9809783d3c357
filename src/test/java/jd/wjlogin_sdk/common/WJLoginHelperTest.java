package jd.wjlogin_sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.Arrays;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import standin.login.LoginServer;
import jd.wjlogin_sdk.util.ShareStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WJLoginHelperTest {
    private LoginServer server;
    private WJLoginHelper helper;

    /** Records the one result a login call delivers on the main thread. */
    static class Result implements OnCommonCallback {
        Object outcome;

        @Override
        public void onSuccess() {
            outcome = "success";
        }

        @Override
        public void onError(ErrorResult errorResult) {
            outcome = errorResult;
        }

        @Override
        public void onFail(FailResult failResult) {
            outcome = failResult;
        }

        Object await() throws InterruptedException {
            for (int i = 0; i < 500 && outcome == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return outcome;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
        ShareStore.setAppContext(RuntimeEnvironment.getApplication());
        KeyExchange.clearKeys();
        helper = new WJLoginHelper(RuntimeEnvironment.getApplication(), new AccountInfo());
        helper.setDevelop(0);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("wjlogin.host");
        System.clearProperty("wjlogin.test.host");
    }

    private static LoginServer startServer() throws Exception {
        LoginServer server = new LoginServer().start();
        server.acceptToken("t");
        System.setProperty("wjlogin.host", server.url());
        return server;
    }

    private Object bind(String token) throws Exception {
        Result result = new Result();
        helper.bindAccountLogin(token, result);
        return result.await();
    }

    private static void expireKeys() {
        ShareStore.putLong2("wj_key_refresh_time", 1L);
    }

    @Test
    public void bindAccountLoginSucceedsWithATokenTheServerIssued() throws Exception {
        assertEquals("success", bind("t"));
        assertEquals(Arrays.asList("ftexchange", "login 1 t"), server.received);
    }

    @Test
    public void h5BackToAppReportsTheServersRefusal() throws Exception {
        Result result = new Result();
        helper.h5BackToApp("stale-safe-token", result);

        FailResult fail = (FailResult) result.await();
        assertEquals(7, fail.getReplyCode());
        assertEquals("验证已失效，请重新验证", fail.getMessage());
        assertEquals("login 2 stale-safe-token", server.received.get(1));
    }

    @Test
    public void setDevelopPicksTheTestServer() throws Exception {
        LoginServer testServer = new LoginServer().start();
        try {
            testServer.acceptToken("t");
            System.setProperty("wjlogin.test.host", testServer.url());
            System.setProperty("wjlogin.host", "http://127.0.0.1:1");

            helper.setDevelop(2);
            assertEquals("success", bind("t"));

            helper.setDevelop(0);
            assertEquals("网络请求失败，请检查您的网络设置", ((ErrorResult) bind("t")).getErrorMsg());
        } finally {
            testServer.stop();
        }
    }

    @Test
    public void expiredKeysAreRenewedByAFollowExchange() throws Exception {
        assertEquals("success", bind("t"));
        String firstSid = KeyExchange.getSid();

        expireKeys();
        assertEquals("success", bind("t"));

        assertEquals(Arrays.asList("ftexchange", "login 1 t", "flexchange", "login 1 t"), server.received);
        assertNotEquals(firstSid, KeyExchange.getSid());
    }

    @Test
    public void keysTheServerNoLongerKnowsAreClearedThenExchangedAfresh() throws Exception {
        assertEquals("success", bind("t"));
        server.stop();
        server = startServer();

        expireKeys();
        FailResult fail = (FailResult) bind("t");
        assertEquals(-2, fail.getReplyCode());
        assertEquals("", KeyExchange.getSid());

        assertEquals("success", bind("t"));
        assertEquals(Arrays.asList("flexchange", "ftexchange", "login 1 t"), server.received);
    }
}
