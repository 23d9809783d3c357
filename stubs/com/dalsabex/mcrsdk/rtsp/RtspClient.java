package com.dalsabex.mcrsdk.rtsp;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import standin.recorder.RecorderLink;
import standin.recorder.RecorderStandIn;

/**
 * Stand-in for the vendor's RTSP client (its native library can't be had). It speaks no RTSP: it
 * asks the server named in the rtsp:// address, a recorder that speaks the protocol of
 * standin.recorder.RecorderStandIn, for the live stream or the recordings between two times, and
 * hands the stream to the engine's callback (header first, then data); at the end of a playback it
 * sends message 256.
 */
public class RtspClient {
    private static final int DEFAULT_PORT = 554;
    private static final int MESSAGE_PLAYBACK_FINISH = 256;
    private static final int ERROR_NO_ENGINE = 1;
    private static final int ERROR_ADDRESS = 2;
    private static final int ERROR_CONNECT = 3;
    private static final int ERROR_PASSWORD = 4;

    private static RtspClient sInstance;

    private final Map<Integer, Engine> mEngines = new HashMap<>();
    private int mNextEngine = 0;
    private int mLastError = 0;

    private static final class Engine {
        RtspClientCallback callback;
        RecorderLink link;
        int frameNumber;
    }

    public static synchronized RtspClient getInstance() {
        if (sInstance == null) {
            sInstance = new RtspClient();
        }
        return sInstance;
    }

    public synchronized int getLastError() {
        return mLastError;
    }

    public synchronized int createRtspClientEngine(RtspClientCallback callback, int transport) {
        Engine engine = new Engine();
        engine.callback = callback;
        int id = mNextEngine++;
        mEngines.put(id, engine);
        return id;
    }

    public synchronized boolean releaseRtspClientEngineer(int engineId) {
        Engine engine = mEngines.remove(engineId);
        if (engine == null) {
            return refuse(ERROR_NO_ENGINE);
        }
        if (engine.link != null) {
            engine.link.close();
        }
        return true;
    }

    /** Live: the stream of the address. */
    public synchronized boolean startRtspProc(int engineId, String url) {
        Engine engine = mEngines.get(engineId);
        if (engine == null) {
            return refuse(ERROR_NO_ENGINE);
        }
        RecorderLink link = connect(url);
        return link != null && stream(engineId, engine, link, "LIVE " + url, false);
    }

    /** Playback: the recordings of the address between the two times, after logging in. */
    public synchronized boolean playbackByTime(int engineId, String url, String deviceName, String devicePassword,
                                               ABS_TIME startTime, ABS_TIME endTime) {
        Engine engine = mEngines.get(engineId);
        if (engine == null) {
            return refuse(ERROR_NO_ENGINE);
        }
        RecorderLink link = connect(url);
        if (link == null) {
            return false;
        }
        try {
            if (!"OK".equals(link.ask("LOGIN " + deviceName + " " + devicePassword))) {
                link.close();
                return refuse(ERROR_PASSWORD);
            }
        } catch (IOException e) {
            link.close();
            return refuse(ERROR_CONNECT);
        }
        return stream(engineId, engine, link, "VOD " + url + " " + toMillis(startTime) + " " + toMillis(endTime), true);
    }

    public synchronized boolean stopRtspProc(int engineId) {
        Engine engine = mEngines.get(engineId);
        if (engine == null || engine.link == null) {
            return refuse(ERROR_NO_ENGINE);
        }
        engine.link.close();
        engine.link = null;
        return true;
    }

    public synchronized boolean pause(int engineId) {
        RecorderLink link = link(engineId);
        if (link != null) {
            link.setPaused(true);
        }
        return link != null;
    }

    public synchronized boolean resume(int engineId) {
        RecorderLink link = link(engineId);
        if (link != null) {
            link.setPaused(false);
        }
        return link != null;
    }

    public synchronized boolean playbackFast(int engineId) {
        RecorderLink link = link(engineId);
        if (link != null) {
            link.faster();
        }
        return link != null;
    }

    public synchronized boolean playbackSlow(int engineId) {
        RecorderLink link = link(engineId);
        if (link != null) {
            link.slower();
        }
        return link != null;
    }

    private RecorderLink link(int engineId) {
        Engine engine = mEngines.get(engineId);
        if (engine == null || engine.link == null) {
            refuse(ERROR_NO_ENGINE);
            return null;
        }
        return engine.link;
    }

    private boolean stream(final int engineId, final Engine engine, RecorderLink link, String request, boolean paced) {
        try {
            link.stream(request, paced, new RecorderLink.Receiver() {
                @Override
                public void onPacket(int type, byte[] data) {
                    int number = type == RecorderStandIn.DATA_PACKET ? engine.frameNumber++ : 0;
                    Calendar time = Calendar.getInstance();
                    if (type == RecorderStandIn.DATA_PACKET) {
                        time.setTimeInMillis(RecorderStandIn.frameTime(data));
                    }
                    int date = time.get(Calendar.YEAR) * 10000 + (time.get(Calendar.MONTH) + 1) * 100
                            + time.get(Calendar.DAY_OF_MONTH);
                    int clock = time.get(Calendar.HOUR_OF_DAY) * 10000 + time.get(Calendar.MINUTE) * 100
                            + time.get(Calendar.SECOND);
                    engine.callback.onDataCallBack(engineId, type, data, data.length, date, clock, number);
                }

                @Override
                public void onEnd() {
                    engine.callback.onMessageCallBack(engineId, MESSAGE_PLAYBACK_FINISH, 0, 0, 0);
                }
            });
        } catch (IOException e) {
            link.close();
            return refuse(ERROR_CONNECT);
        }
        engine.link = link;
        return true;
    }

    /** A link to the server of "rtsp://host[:port]/...", null (and the last error set) if there is none. */
    private RecorderLink connect(String url) {
        if (url == null || !url.toLowerCase().startsWith("rtsp://")) {
            refuse(ERROR_ADDRESS);
            return null;
        }
        String rest = url.substring("rtsp://".length());
        int slash = rest.indexOf('/');
        try {
            return RecorderLink.open(slash < 0 ? rest : rest.substring(0, slash), DEFAULT_PORT);
        } catch (IOException | NumberFormatException e) {
            refuse(ERROR_CONNECT);
            return null;
        }
    }

    private boolean refuse(int error) {
        mLastError = error;
        return false;
    }

    private static long toMillis(ABS_TIME time) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(time.getYear(), time.getMonth() - 1, time.getDay(), time.getHour(), time.getMinute(),
                time.getSecond());
        return calendar.getTimeInMillis();
    }
}
