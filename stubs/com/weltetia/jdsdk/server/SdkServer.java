package com.weltetia.jdsdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.weltetia.lib.light_http_toolkit.LightHttpToolkit;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDK's servers, which can't be had: a small HTTP server on loopback that takes
 * the light HTTP toolkit's posts. Once started it points the toolkit's host setting (the system
 * property jdsdk.host) at itself.
 * <ul>
 * <li>upgradeCheck: answers hasUpgrade, with the fields of the version published last, when that
 * version's versionCode is above the one the app sent;</li>
 * <li>mobileConfig: answers {"configs": ...} with the values put in;</li>
 * <li>apmStrategy and apmReport (the report SDK's strategy and uploads): answer {"code": "0"}, with the
 * report strategy put in as "data";</li>
 * <li>any other function: answers {"code": "0"}.</li>
 * </ul>
 * Every request is recorded (function id and body) for a run or a test to read.
 */
public class SdkServer {

    private final HttpServer server;
    private final List<String[]> requests = new CopyOnWriteArrayList<>();
    private final JSONObject configs = new JSONObject();
    private volatile JSONObject publishedVersion;
    private volatile JSONObject apmStrategy;

    private SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public static SdkServer start() throws IOException {
        SdkServer sdkServer = new SdkServer();
        sdkServer.server.start();
        System.setProperty(LightHttpToolkit.HOST_PROPERTY,
                "http://" + sdkServer.server.getAddress().getHostString() + ":" + sdkServer.server.getAddress().getPort());
        return sdkServer;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(LightHttpToolkit.HOST_PROPERTY);
    }

    /** The newest version the upgrade check knows: versionCode, versionName, title, subtitle, content, force, url. */
    public void publishVersion(JSONObject version) {
        publishedVersion = version;
    }

    /** The report strategy the report SDK gets with each answer; null: answers keep its current one. */
    public void putApmStrategy(JSONObject strategy) {
        apmStrategy = strategy;
    }

    public synchronized void putConfig(String space, String config, String key, String value) throws Exception {
        JSONObject spaceConfigs = configs.optJSONObject(space);
        if (spaceConfigs == null) {
            spaceConfigs = new JSONObject();
            configs.put(space, spaceConfigs);
        }
        JSONObject values = spaceConfigs.optJSONObject(config);
        if (values == null) {
            values = new JSONObject();
            spaceConfigs.put(config, values);
        }
        values.put(key, value);
    }

    /** The bodies posted to a function, oldest first. */
    public List<String> bodiesOf(String functionId) {
        List<String> bodies = new ArrayList<>();
        for (String[] request : requests) {
            if (request[0].equals(functionId)) {
                bodies.add(request[1]);
            }
        }
        return bodies;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String functionId = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(new String[]{functionId, body});
        String answer;
        try {
            answer = answer(functionId, body);
        } catch (Exception e) {
            answer = null;
        }
        byte[] bytes = (answer == null ? "{\"code\":\"1\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 400 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String functionId, String body) throws Exception {
        switch (functionId) {
            case "upgradeCheck": {
                int appVersion = new JSONObject(body).getInt("versionCode");
                JSONObject version = publishedVersion;
                if (version == null || version.optInt("versionCode") <= appVersion) {
                    return new JSONObject().put("hasUpgrade", false).toString();
                }
                return new JSONObject(version.toString()).put("hasUpgrade", true).toString();
            }
            case "mobileConfig":
                synchronized (this) {
                    return new JSONObject().put("configs", configs).toString();
                }
            case "apmStrategy":
            case "apmReport": {
                JSONObject strategy = apmStrategy;
                JSONObject answer = new JSONObject().put("code", "0");
                return (strategy == null ? answer : answer.put("data", strategy)).toString();
            }
            default:
                return new JSONObject().put("code", "0").toString();
        }
    }
}
