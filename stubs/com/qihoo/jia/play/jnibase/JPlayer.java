package com.qihoo.jia.play.jnibase;

import android.os.Looper;

import com.qihoo.jiasdk.Qihoo360Camera;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the camera SDK's native player engine (libjplayer), which can't be had: it makes and
 * drops the cloud-recording sessions (see {@link VodSession}) and the live sessions. A live
 * session's native calls come to openLive, startLive and closeLive (bound by the host, Robolectric,
 * through the tests' ShadowLiveSession, registered in robolectric.properties): starting
 * asks the camera cloud's relay (/live/open, on the cloud address) for the camera's stream, and the
 * answer comes back as the native engine's events through {@link LiveSession#handleNativeEvent}:
 * connected, video status 1 (playing) or 2 (failed), and the video size (width << 16 | height).
 * Closing tells the relay (/live/close). It decodes and draws no video.
 */
public class JPlayer {
    private static final AtomicLong handles = new AtomicLong();
    private static final OkHttpClient http = new OkHttpClient();
    private static final Map<Long, Live> liveSessions = new ConcurrentHashMap<>();
    private final long handle = handles.incrementAndGet();

    public VodSession createVodSession() {
        return new VodSession();
    }

    public void destroyVodSession(VodSession session) {
        session.setCallback(null);
    }

    public LiveSession createLiveSession() {
        return new LiveSession(Looper.getMainLooper(), handle);
    }

    public void destroyLiveSession(LiveSession session) {
        session.setCallback(null);
    }

    /** A session opens on the camera's serial number and stream key; returns its handle. */
    public static long openLive(LiveSession session, String sn, String streamKey) {
        long live = handles.incrementAndGet();
        liveSessions.put(live, new Live(session, sn, streamKey));
        return live;
    }

    /** Connects to the camera's stream on a thread of its own, as the native engine does. */
    public static int startLive(final long live) {
        final Live s = liveSessions.get(live);
        if (s == null) {
            return -1;
        }
        new Thread("jplayer-live") {
            @Override
            public void run() {
                JSONObject answer = relay("/live/open", s);
                LiveSession session = s.session;
                if (liveSessions.get(live) != s) {
                    return;
                }
                if (answer == null || answer.optInt("errorCode", -1) != 0) {
                    session.handleNativeEvent(1002, 2, 0, (int) live);
                    return;
                }
                session.handleNativeEvent(1000, 0, 0, (int) live);
                session.handleNativeEvent(1002, 1, 0, (int) live);
                session.handleNativeEvent(1001, answer.optInt("width") << 16 | answer.optInt("height"), 0, (int) live);
            }
        }.start();
        return 0;
    }

    public static void closeLive(long live) {
        Live s = liveSessions.remove(live);
        if (s != null) {
            relay("/live/close", s);
        }
    }

    private static JSONObject relay(String path, Live s) {
        Request request = new Request.Builder().url(Qihoo360Camera.getDomain() + path)
                .post(new FormBody.Builder().add("sn", s.sn).add("stream_key", s.streamKey).build()).build();
        try (Response response = http.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            return null;
        }
    }

    private static final class Live {
        final LiveSession session;
        final String sn;
        final String streamKey;

        Live(LiveSession session, String sn, String streamKey) {
            this.session = session;
            this.sn = sn;
            this.streamKey = streamKey;
        }
    }
}
