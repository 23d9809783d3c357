package com.taltelio.legend.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.api.CameraApi;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;
import com.weltetia.jdsdk.JdSdk;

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

    @Test
    public void failedResultIsRoutedByItsErrorCode() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        JdSdk.getInstance().setApplication(application);
        StandInServer server = AppTestServer.start();
        server.fail("/legend/app/monitor/bind", "10019", "请先完成门店认证");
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
        long end = System.currentTimeMillis() + 10000;
        while (error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        server.stop();

        assertEquals(10019, error.get().getErrorCode());
        Intent started = shadowOf(application).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.taltelio.legend.activity.MyDialogActivity", started.getComponent().getClassName());
        assertEquals("请先完成门店认证", started.getStringExtra("tipString"));
    }
}
