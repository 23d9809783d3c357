package com.jd.sentry.performance.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jd.sentry.ApmTestEnv;
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;
import com.jd.sentry.performance.network.instrumentation.urlconnection.ShooterUrlConnectionInstrumentation;
import com.jd.sentry.performance.network.instrumentation.x5webview.ShooterX5WebViewClient;
import com.jd.sentry.performance.network.instrumentation.x5webview.ShooterX5WebviewInstrumentation;
import com.tencent.smtt.sdk.WebView;
import com.weltetia.lib.light_http_toolkit.LightHttpToolkit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class ActionDataReporterTest {

    @Test
    public void httpRequestsAndX5PageLoadsArePosted() throws Exception {
        ApmTestEnv env = new ApmTestEnv("{\"interval\":1,\"features\":{\"1\":{\"ret\":\"1\"},\"6\":{\"ret\":\"1\"}}}");
        try {
            env.startSentry();
            OkHttpClient client = ShooterOkhttp3Instrumentation.builderInit(new OkHttpClient.Builder()).build();
            String url = System.getProperty(LightHttpToolkit.HOST_PROPERTY) + "/car/list";
            client.newCall(new Request.Builder().url(url).build()).execute().close();
            HttpURLConnection connection = (HttpURLConnection) ShooterUrlConnectionInstrumentation
                    .openConnection(new URL(url + "?via=connection").openConnection());
            assertEquals(200, connection.getResponseCode());
            connection.disconnect();

            WebView webView = new WebView(RuntimeEnvironment.getApplication());
            ShooterX5WebviewInstrumentation.setWebViewClient(webView, new ShooterX5WebViewClient());
            android.webkit.WebViewClient engineSide = shadowOf(webView).getWebViewClient();
            engineSide.onPageStarted(webView, "https://h5.example/index.html", null);
            ShadowSystemClock.advanceBy(Duration.ofMillis(300));
            engineSide.onPageFinished(webView, "https://h5.example/index.html");

            JSONObject request = env.awaitRecord(r -> url.equals(r.optString("url")));
            assertEquals(200, request.getInt("httpCode"));
            env.awaitRecord(r -> (url + "?via=connection").equals(r.optString("url")));
            JSONObject page = env.awaitRecord(r -> "6".equals(r.optString("dataType")));
            assertEquals(300, page.getLong("loadTime"));
        } finally {
            env.stop();
        }
    }

    @Test
    public void aRequestTheServerRefusesIsPostedWithItsStatus() throws Exception {
        ApmTestEnv env = new ApmTestEnv("{\"interval\":1,\"features\":{\"1\":{\"ret\":\"1\"}}}");
        try {
            env.startSentry();
            // the server answers 400 to an upgrade check without a body
            String url = System.getProperty(LightHttpToolkit.HOST_PROPERTY) + "/upgradeCheck";
            HttpURLConnection connection = (HttpURLConnection) ShooterUrlConnectionInstrumentation
                    .openConnection(new URL(url).openConnection());
            try {
                connection.getInputStream();
            } catch (IOException expected) {
            }
            connection.disconnect();
            assertEquals(400, env.awaitRecord(r -> url.equals(r.optString("url"))).getInt("httpCode"));
        } finally {
            env.stop();
        }
    }
}
