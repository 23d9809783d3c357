package com.taltelio.legend.libraries.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jd.phc.PHCEngine;
import com.taltelio.legend.business.TQSubscriber;
import com.taltelio.legend.business.base.BasePresenter;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.business.model.VinInfoNew;
import com.taltelio.legend.business.model.VinInfoResult;
import com.taltelio.legend.business.util.AppUtil;
import com.taltelio.legend.business.util.SpUtil;
import com.taltelio.legend.common.base.CommonView;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.api.CameraApi;
import com.taltelio.legend.retrofit.api.CommonBizApi;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

/**
 * Requests go out through the app's Net client and come back through the Kotlin-layer presenters'
 * transformer and TQSubscriber, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
    private static final String VIN_PATH = "/legend/app/customer/getNewCarCategoryByVin";
    private static final String BIND_PATH = "/legend/app/monitor/bind";

    private StandInServer server;
    private final BasePresenter<CommonView> presenter = new BasePresenter<CommonView>(null) {
    };

    private final AtomicReference<Result<?>> result = new AtomicReference<>();
    private final AtomicReference<ErrorType> error = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        SpUtil.INSTANCE.saveToken("token-1");
        server = AppTestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T> void request(Observable<Result<T>> observable) {
        observable.compose(presenter.<T>initObservable()).subscribe(new TQSubscriber<T>() {
            @Override
            public void onResponse(Result<T> r) {
                result.set(r);
            }

            @Override
            public void onFailure(ErrorType errorType) {
                error.set(errorType);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** The sign the server checks: the token, the sorted params and the app secret, SHA-1. */
    private static void assertSigned(Map<String, Object> sent) throws Exception {
        Map<String, Object> params = new HashMap<>(sent);
        Object sign = params.remove("sign");
        assertEquals(AppUtil.INSTANCE.computeSign("token-1", Net.appSecret, params), sign);
    }

    @Test
    public void getCarriesTheAppParamsAndSignAndReturnsEntities() throws Exception {
        VinInfoNew vinInfo = new VinInfoNew();
        server.put(VIN_PATH, new VinInfoResult(2, 1, Collections.singletonList(vinInfo), Collections.<VinInfoNew>emptyList()));

        request(Net.createService(CommonBizApi.class).getNewCarCategoryByVin("LSVAU033512345678", "CH1"));

        assertNull(error.get());
        VinInfoResult data = (VinInfoResult) result.get().data;
        assertEquals(Integer.valueOf(2), data.getStep());
        assertEquals(1, data.getDataFromServer().size());
        StandInServer.Request sent = server.requests(VIN_PATH).get(0);
        assertEquals("GET", sent.method);
        assertEquals("LSVAU033512345678", sent.query.get("vin"));
        assertEquals("token-1", sent.query.get("token"));
        assertEquals("1", sent.query.get("refer"));
        assertTrue(sent.header("Cookie").startsWith("channel=android;"));
        assertSigned(new LinkedHashMap<String, Object>(sent.query));
    }

    @Test
    public void postCarriesTheAppParamsAndSignInTheBody() throws Exception {
        server.put(BIND_PATH, "bound");

        request(Net.createService(CameraApi.class).bindMonitor(new VideoMonitorItem(7L, "code-7", "", "", "", "", 1, "SN7", "", -1, -1)));

        assertEquals("bound", result.get().data);
        JSONObject body = new JSONObject(server.requests(BIND_PATH).get(0).body);
        assertEquals("SN7", body.getString("sn"));
        assertEquals("token-1", body.getString("token"));
        Map<String, Object> sent = new LinkedHashMap<>();
        for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            String key = keys.next();
            sent.put(key, body.get(key));
        }
        assertSigned(sent);
    }

    @Test
    public void encryptionSwitchSendsTheSignedParamsPacked() throws Exception {
        AppTestServer.seedConfig(AppTestServer.CONFIG.replace("\"encryptTransmission\":\"false\"", "\"encryptTransmission\":\"true\""));
        // An account that is not on the config's user whitelist (an empty name matches its empty entry).
        SpUtil.INSTANCE.saveUserName("13800000001");
        server.put(BIND_PATH, "bound");

        request(Net.createService(CameraApi.class).bindMonitor(new VideoMonitorItem(7L, "code-7", "", "", "", "", 1, "SN7", "", -1, -1)));

        assertEquals("bound", result.get().data);
        StandInServer.Request sent = server.requests(BIND_PATH).get(0);
        assertEquals("1", sent.header("ef"));
        assertNull(sent.header("Cookie"));
        JSONObject body = new JSONObject(sent.body);
        assertEquals("1", body.getString("bef"));
        JSONObject packed = new JSONObject(PHCEngine.d(null).a(body.getString("body")).get("result"));
        assertEquals("SN7", packed.getString("sn"));
        Map<String, Object> params = new LinkedHashMap<>();
        for (Iterator<String> keys = packed.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, packed.get(key));
        }
        assertSigned(params);
    }

    @Test
    public void httpErrorBecomesHttpErrorType() {
        server.status(BIND_PATH, 502);

        request(Net.createService(CameraApi.class).bindMonitor(new VideoMonitorItem()));

        assertNull(result.get());
        assertEquals(ErrorType.HTTP_ERROR, error.get().getErrorCode());
    }
}
