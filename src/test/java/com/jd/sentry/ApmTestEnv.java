package com.jd.sentry;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jd.amon.sdk.JdBaseReporter.ReportSdk;
import com.weltetia.jdsdk.server.SdkServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the apm tests share: the SDK server stand-in answering with the report strategy put in, Sentry
 * built the way the app builds it, and a pump that lets time pass until the server has a record.
 */
public class ApmTestEnv {
    public final SdkServer server;
    private final String strategy;

    public ApmTestEnv(String strategy) throws Exception {
        this.strategy = strategy;
        server = SdkServer.start();
        server.putApmStrategy(new JSONObject(strategy));
    }

    /**
     * Builds and starts Sentry as the app's start does; the report SDK takes the strategy at once.
     */
    public SentryConfig startSentry() throws Exception {
        SentryConfig config = SentryConfig.newBuilder(RuntimeEnvironment.getApplication())
                .setAppId("legend").setAccountId("u1").build();
        Sentry.initialize(config);
        ReportSdk.getInstance().getStrategy().updateStrategy(strategy);
        return config;
    }

    /**
     * Forgets the report SDK's set-up, as in a new process, so the next SentryConfig build sets it up.
     */
    public static void resetReportSdk() throws Exception {
        Field context = ReportSdk.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(ReportSdk.getInstance(), null);
    }

    public void stop() {
        server.stop();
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
        for (String body : server.bodiesOf("apmReport")) {
            try {
                JSONArray records = new JSONObject(body).getJSONArray("data");
                for (int i = 0; i < records.length(); i++) {
                    if (match.test(records.getJSONObject(i))) {
                        return records.getJSONObject(i);
                    }
                }
            } catch (JSONException e) {
                throw new AssertionError(body, e);
            }
        }
        return null;
    }
}
