package com.taltelio.legend.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.business.util.SpUtil;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.api.CameraApi;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A failed Result from the server reaches the Java screens' TQSubscriber through their presenters'
 * transformer and is routed by its error code.
 */
@RunWith(RobolectricTestRunner.class)
public class TQSubscriberTest {
    private static final String BIND = "/legend/app/monitor/bind";

    /** Sends one request whose answer fails with code and message, and returns what reached the subscriber. */
    private static ErrorType failWith(String code, String message) throws Exception {
        StandInServer server = AppTestServer.start();
        server.fail(BIND, code, message);
        final AtomicReference<ErrorType> error = new AtomicReference<>();
        BasePresenter<BaseView> presenter = new BasePresenter<BaseView>(null) {
        };

        Net.createService(CameraApi.class).bindMonitor(new VideoMonitorItem())
                .compose(presenter.<Result<String>>initObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> r) {
                    }

                    @Override
                    public void onRequestError(ErrorType errorType) {
                        error.set(errorType);
                    }
                });
        AppTestServer.waitFor(() -> error.get() != null);
        server.stop();
        return error.get();
    }

    @Test
    public void failedResultIsRoutedByItsErrorCode() throws Exception {
        Application application = RuntimeEnvironment.getApplication();

        assertEquals(10019, failWith("10019", "请先完成门店认证").getErrorCode());

        Intent started = shadowOf(application).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.taltelio.legend.activity.MyDialogActivity", started.getComponent().getClassName());
        assertEquals("请先完成门店认证", started.getStringExtra("tipString"));
    }

    @Test
    public void expiredLoginClearsTheTokenAndOpensTheLogin() throws Exception {
        SpUtil.INSTANCE.saveToken("token-1");

        assertEquals(-11111, failWith("-11111", "登录已过期").getErrorCode());

        assertEquals("", SpUtil.INSTANCE.getToken());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.nordarex.module.login.activity.LoginActivity", started.getComponent().getClassName());
    }
}
