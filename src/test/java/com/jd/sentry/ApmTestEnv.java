package com.jd.sentry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.sun.net.httpserver.HttpServer;
import com.weltetia.lib.light_http_toolkit.LightHttpToolkit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the apm tests share: a loopback report server on the SDK host (it answers apmStrategy and
 * apmReport with the strategy put in, or fails every request), Sentry built the way the app builds it,
 * and a pump that lets time pass until the server has received a record.
 */
public class ApmTestEnv {
    public final List<String[]> requests = new CopyOnWriteArrayList<>();
    public volatile String strategy;
    public volatile boolean failing;
    private final HttpServer server;

    public ApmTestEnv(String strategy) throws Exception {
        this.strategy = strategy;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(new String[]{exchange.getRequestURI().getPath().substring(1),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            String answer = "{\"code\":\"0\",\"data\":" + this.strategy + "}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(failing ? 500 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty(LightHttpToolkit.HOST_PROPERTY, "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort());
    }

    /**
     * Builds and starts Sentry as the app's start does, in a fresh process; the report SDK takes the
     * strategy put in at once.
     */
    public SentryConfig startSentry() throws Exception {
        resetReportSdk();
        Application app = RuntimeEnvironment.getApplication();
        SentryConfig config = SentryConfig.newBuilder(app).setAppId("legend").setAccountId("u1").build();
        Sentry.initialize(config);
        ReportSdk.getInstance().getStrategy().updateStrategy(strategy);
        return config;
    }

    /**
     * Forgets the report SDK's set-up, as in a new process, so the next SentryConfig build sets it up
     * again: Robolectric empties every looper after a test, which stops the report timer's rounds.
     */
    public static void resetReportSdk() throws Exception {
        Field context = ReportSdk.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(ReportSdk.getInstance(), null);
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(LightHttpToolkit.HOST_PROPERTY);
    }

    public List<String> bodiesOf(String functionId) {
        List<String> bodies = new ArrayList<>();
        for (String[] request : requests) {
            if (request[0].equals(functionId)) {
                bodies.add(request[1]);
            }
        }
        return bodies;
    }

    /**
     * Lets time pass (the clock, the main looper and the SDK's threads) until the condition holds.
     */
    public static void pumpUntil(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(30);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /**
     * Pumps until the report server has received a record that matches, and returns it.
     */
    public JSONObject awaitRecord(Predicate<JSONObject> match) throws Exception {
        JSONObject[] found = new JSONObject[1];
        pumpUntil(() -> (found[0] = postedRecord(match)) != null);
        return found[0];
    }

    private JSONObject postedRecord(Predicate<JSONObject> match) {
        for (String body : bodiesOf("apmReport")) {
            JSONArray records;
            try {
                records = new JSONObject(body).optJSONArray("data");
            } catch (JSONException e) {
                continue;
            }
            for (int j = 0; records != null && j < records.length(); j++) {
                if (match.test(records.optJSONObject(j))) {
                    return records.optJSONObject(j);
                }
            }
        }
        return null;
    }
}
