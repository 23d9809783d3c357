package standin.camera;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the home camera cloud that the camera SDK talks to (not available here): a small
 * HTTP server on loopback. Point the SDK at it with the system property qihoo.camera.domain set to
 * url(). It checks each request's signature (MD5 of the sorted parameters, then the app's SDK key),
 * answers a bind poll with the camera whose sound wave was heard (see hearWave), keeps each
 * camera's settings (sound, inversion) for getInfo and setDevice commands, lists the cloud
 * recordings a run put in (addRecord) for a time range, relays a camera's live stream to the
 * player engine (/live/open answers a camera it has with the stream's video size, /live/close ends
 * it; the engine's stream key stands for the signature there), and records every request as
 * "path key=value&..." in received.
 */
public class CameraCloud {
    public static final int BAD_SIGNATURE = 1003;
    public static final int NOT_BOUND = 5001;

    public final List<String> received = new CopyOnWriteArrayList<>();
    private final String sdkKey;
    private final Map<String, Map<String, Integer>> devices = new ConcurrentHashMap<>();
    private final List<String[]> records = new CopyOnWriteArrayList<>();
    private volatile String heardSn;
    private HttpServer server;

    public CameraCloud(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public CameraCloud start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A camera with this serial number heard the user's sound wave: the next bind poll binds it. */
    public void hearWave(String sn) {
        heardSn = sn;
        devices.computeIfAbsent(sn, k -> new ConcurrentHashMap<>());
    }

    /** Puts a camera in the cloud with these settings. */
    public void addCamera(String sn, int sound, int inversion) {
        Map<String, Integer> values = new ConcurrentHashMap<>();
        values.put("sound", sound);
        values.put("inversion", inversion);
        devices.put(sn, values);
    }

    /** A cloud recording of a camera, from start to end (seconds), played from url. */
    public void addRecord(String sn, long start, long end, String url) {
        records.add(new String[]{sn, String.valueOf(start), String.valueOf(end), url});
    }

    public Integer value(String sn, String key) {
        Map<String, Integer> values = devices.get(sn);
        return values == null ? null : values.get(key);
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = read(ex.getRequestBody());
        TreeMap<String, String> params = new TreeMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = ex.getRequestURI().getPath();
        received.add(path + " " + body);
        String answer;
        if (path.equals("/live/open")) {
            answer = devices.containsKey(params.get("sn")) ? "{\"errorCode\":0,\"width\":1280,\"height\":720}"
                    : head(NOT_BOUND, "unknown camera");
        } else if (path.equals("/live/close")) {
            answer = head(0, "");
        } else if (!sign(params).equals(params.get("sig"))) {
            answer = head(BAD_SIGNATURE, "signature error");
        } else if (path.equals("/app/bind")) {
            String sn = heardSn;
            answer = sn == null ? head(NOT_BOUND, "not bound yet") : "{\"errorCode\":0,\"sn\":\"" + sn + "\"}";
            heardSn = null;
        } else if (path.equals("/app/command")) {
            Map<String, Integer> values = devices.get(params.get("sn"));
            if (values == null) {
                answer = head(NOT_BOUND, "unknown camera");
            } else if ("setDevice".equals(params.get("command"))) {
                values.put(params.get("key"), Integer.parseInt(params.get("value")));
                answer = head(0, "");
            } else {
                answer = "{\"errorCode\":0,\"data\":{\"sound\":" + values.getOrDefault("sound", 0)
                        + ",\"inversion\":" + values.getOrDefault("inversion", 0) + "}}";
            }
        } else if (path.equals("/cloud/eventListByTs")) {
            StringBuilder list = new StringBuilder();
            long from = Long.parseLong(params.get("start_ts"));
            long to = Long.parseLong(params.get("end_ts"));
            for (String[] r : records) {
                if (r[0].equals(params.get("sn")) && Long.parseLong(r[2]) >= from && Long.parseLong(r[1]) <= to) {
                    list.append(list.length() == 0 ? "" : ",").append("{\"sn\":\"").append(r[0]).append("\",\"createtime\":")
                            .append(r[1]).append(",\"endtime\":").append(r[2]).append(",\"url\":\"").append(r[3]).append("\"}");
                }
            }
            answer = "{\"errorCode\":0,\"data\":[" + list + "]}";
        } else {
            answer = head(0, "");
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String sign(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("sig") && !e.getValue().isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        sb.append(sdkKey);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String head(int code, String msg) {
        return "{\"errorCode\":" + code + ",\"errorMsg\":\"" + msg + "\"}";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
