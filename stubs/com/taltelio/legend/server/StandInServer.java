package com.taltelio.legend.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the app's server (not to be had): a small HTTP server on loopback. It answers every
 * path with the app's Result envelope {"success", "errorCode", "errorMsg", "data"}: success with
 * the data put in for that path (null when none), or the failure or HTTP status put in for it.
 * Answers are gzipped when the request accepts gzip. Every request is recorded (method, path,
 * query, headers, body) for tests to read.
 *
 * <pre>
 * StandInServer server = StandInServer.start();      // on a free port
 * settings: test_config_host = server.url()          // what Net.init reads
 * server.put("/legend/app/attendance/addUserAttendance", "ok");
 * server.requests();                                 // what the app sent
 * server.stop();
 * </pre>
 */
public class StandInServer {
    private static final Gson GSON = new Gson();

    /** One request as the server received it. */
    public static class Request {
        public final String method;
        public final String path;
        /** Query parameters, decoded, in the order sent. */
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }

        /** The body parsed as a JSON object. */
        public JsonObject json() {
            return GSON.fromJson(body, JsonObject.class);
        }
    }

    private static class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final StandInServer standIn = new StandInServer(httpServer);
        httpServer.createContext("/", exchange -> standIn.handle(exchange));
        httpServer.start();
        return standIn;
    }

    /** The base URL, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers path with success and data (any object, written as JSON). */
    public void put(String path, Object data) {
        JsonObject envelope = envelope(true, null, null);
        envelope.add("data", GSON.toJsonTree(data));
        answers.put(path, new Answer(200, envelope.toString()));
    }

    /** Answers path with a failed Result carrying the server's error code and message. */
    public void fail(String path, String errorCode, String errorMsg) {
        answers.put(path, new Answer(200, envelope(false, errorCode, errorMsg).toString()));
    }

    /** Answers path with an HTTP error status. */
    public void status(String path, int httpStatus) {
        answers.put(path, new Answer(httpStatus, envelope(false, String.valueOf(httpStatus), "HTTP " + httpStatus).toString()));
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests received so far on path. */
    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests()) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonObject envelope(boolean success, String errorCode, String errorMsg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", success);
        envelope.addProperty("errorCode", errorCode);
        envelope.addProperty("errorMsg", errorMsg);
        envelope.add("data", (JsonElement) null);
        return envelope;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            requests.add(new Request(exchange.getRequestMethod(), path, parseQuery(exchange.getRequestURI().getRawQuery()),
                    new LinkedHashMap<>(exchange.getRequestHeaders()), body));
            Answer answer = answers.get(path);
            if (answer == null) {
                answer = new Answer(200, envelope(true, null, null).toString());
            }
            byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
            String acceptEncoding = exchange.getRequestHeaders().getFirst("Accept-Encoding");
            if (acceptEncoding != null && acceptEncoding.contains("gzip")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                    gzip.write(bytes);
                }
                bytes = zipped.toByteArray();
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(answer.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
