package com.hikvision.netsdk;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import standin.recorder.RecorderLink;

/**
 * Stand-in for the recorder's device SDK (the vendor's native SDK can't be had). It logs in to a
 * recorder that speaks the protocol of standin.recorder.RecorderStandIn, searches its recordings,
 * and hands its live and playback streams to the callbacks, the way the device SDK does: the
 * header first (dataType 1), then the data (dataType 2).
 */
public class HCNetSDK {
    public static final int NET_DVR_PLAYSTART = 1;
    public static final int NET_DVR_PLAYPAUSE = 3;
    public static final int NET_DVR_PLAYRESTART = 4;
    public static final int NET_DVR_PLAYFAST = 5;
    public static final int NET_DVR_PLAYSLOW = 6;

    public static final int NET_DVR_FILE_SUCCESS = 1000;
    public static final int NET_DVR_FILE_NOFIND = 1001;
    public static final int NET_DVR_ISFINDING = 1002;
    public static final int NET_DVR_NOMOREFILE = 1003;

    /** Last errors: a wrong user or password, no connection to the recorder, a failed operation. */
    private static final int ERROR_PASSWORD = 1;
    private static final int ERROR_NETWORK = 7;
    private static final int ERROR_OPERATION = 29;

    private static final int SDK_VERSION = 0x04000000;

    private static HCNetSDK sInstance;

    private final Map<Integer, String[]> mSessions = new HashMap<>();
    private final Map<Integer, Iterator<String>> mSearches = new HashMap<>();
    private final Map<Integer, Play> mPlays = new HashMap<>();
    private int mNextHandle = 0;
    private int mLastError = 0;

    /** One live or playback stream. */
    private static final class Play {
        RecorderLink link;
        String request;
        long start;
        long end;
        PlaybackCallBack playbackCallBack;
        volatile boolean ended;
    }

    public static synchronized HCNetSDK getInstance() {
        if (sInstance == null) {
            sInstance = new HCNetSDK();
        }
        return sInstance;
    }

    public boolean NET_DVR_Init() {
        return true;
    }

    public boolean NET_DVR_SetLogToFile(int logLevel, String logDir, boolean autoDelete) {
        return true;
    }

    public int NET_DVR_GetSDKVersion() {
        return SDK_VERSION;
    }

    public synchronized int NET_DVR_GetLastError() {
        return mLastError;
    }

    public synchronized int NET_DVR_Login_V30(String ip, int port, String user, String password,
                                              NET_DVR_DEVICEINFO_V30 deviceInfo) {
        String[] session = {ip, String.valueOf(port), user, password};
        RecorderLink link = connect(session);
        if (link == null) {
            return -1;
        }
        link.close();
        int userId = mNextHandle++;
        mSessions.put(userId, session);
        return userId;
    }

    public synchronized int NET_DVR_FindFile_V30(int userId, NET_DVR_FILECOND cond) {
        RecorderLink link = connect(mSessions.get(userId));
        if (link == null) {
            return -1;
        }
        try {
            List<String> files = link.askList("FIND " + cond.lChannel + " " + toMillis(cond.struStartTime) + " "
                    + toMillis(cond.struStopTime));
            int handle = mNextHandle++;
            mSearches.put(handle, files.iterator());
            return handle;
        } catch (IOException e) {
            return fail(ERROR_NETWORK);
        } finally {
            link.close();
        }
    }

    public synchronized int NET_DVR_FindNextFile_V30(int findHandle, NET_DVR_FINDDATA_V30 data) {
        Iterator<String> files = mSearches.get(findHandle);
        if (files == null) {
            return fail(ERROR_OPERATION);
        }
        if (!files.hasNext()) {
            return NET_DVR_NOMOREFILE;
        }
        // "FILE name size start end"
        String[] file = files.next().split(" ");
        data.sFileName = file[1];
        data.dwFileSize = Integer.parseInt(file[2]);
        data.struStartTime = toTime(Long.parseLong(file[3]));
        data.struStopTime = toTime(Long.parseLong(file[4]));
        return NET_DVR_FILE_SUCCESS;
    }

    public synchronized boolean NET_DVR_FindClose_V30(int findHandle) {
        return mSearches.remove(findHandle) != null;
    }

    public synchronized int NET_DVR_RealPlay_V30(int userId, NET_DVR_CLIENTINFO clientInfo,
                                                 final RealPlayCallBack callBack, boolean blocked) {
        final RecorderLink link = connect(mSessions.get(userId));
        if (link == null) {
            return -1;
        }
        final int handle = mNextHandle++;
        try {
            // the top bit of the link mode asks for the sub stream
            link.stream("LIVE " + clientInfo.lChannel + "." + (clientInfo.lLinkMode >>> 31), false,
                    new RecorderLink.Receiver() {
                        @Override
                        public void onPacket(int type, byte[] data) {
                            callBack.fRealDataCallBack(handle, type, data, data.length);
                        }

                        @Override
                        public void onEnd() {
                        }
                    });
        } catch (IOException e) {
            link.close();
            return fail(ERROR_NETWORK);
        }
        Play play = new Play();
        play.link = link;
        mPlays.put(handle, play);
        return handle;
    }

    public synchronized boolean NET_DVR_StopRealPlay(int playHandle) {
        return stop(playHandle);
    }

    public synchronized int NET_DVR_PlayBackByTime(int userId, int channel, NET_DVR_TIME startTime,
                                                   NET_DVR_TIME stopTime) {
        RecorderLink link = connect(mSessions.get(userId));
        if (link == null) {
            return -1;
        }
        Play play = new Play();
        play.link = link;
        play.start = toMillis(startTime);
        play.end = toMillis(stopTime);
        play.request = "VOD " + channel + " " + play.start + " " + play.end;
        int handle = mNextHandle++;
        mPlays.put(handle, play);
        return handle;
    }

    public synchronized boolean NET_DVR_SetPlayDataCallBack(int playHandle, PlaybackCallBack callBack) {
        Play play = mPlays.get(playHandle);
        if (play == null) {
            return refuse(ERROR_OPERATION);
        }
        play.playbackCallBack = callBack;
        return true;
    }

    public synchronized boolean NET_DVR_PlayBackControl_V40(final int playHandle, int controlCode, byte[] inBuffer,
                                                          int inLength, byte[] outBuffer) {
        final Play play = mPlays.get(playHandle);
        if (play == null || play.request == null) {
            return refuse(ERROR_OPERATION);
        }
        switch (controlCode) {
            case NET_DVR_PLAYSTART:
                try {
                    play.link.stream(play.request, true, new RecorderLink.Receiver() {
                        @Override
                        public void onPacket(int type, byte[] data) {
                            PlaybackCallBack callBack = play.playbackCallBack;
                            if (callBack != null) {
                                callBack.fPlayDataCallBack(playHandle, type, data, data.length);
                            }
                        }

                        @Override
                        public void onEnd() {
                            play.ended = true;
                        }
                    });
                } catch (IOException e) {
                    return refuse(ERROR_NETWORK);
                }
                return true;
            case NET_DVR_PLAYPAUSE:
                play.link.setPaused(true);
                return true;
            case NET_DVR_PLAYRESTART:
                play.link.setPaused(false);
                return true;
            case NET_DVR_PLAYFAST:
                play.link.faster();
                return true;
            case NET_DVR_PLAYSLOW:
                play.link.slower();
                return true;
            default:
                return refuse(ERROR_OPERATION);
        }
    }

    /** How far the playback has come, 0 to 100. */
    public synchronized int NET_DVR_GetPlayBackPos(int playHandle) {
        Play play = mPlays.get(playHandle);
        if (play == null || play.request == null) {
            return fail(ERROR_OPERATION);
        }
        if (play.ended) {
            return 100;
        }
        long last = play.link.getLastFrameTime();
        if (last <= play.start || play.end <= play.start) {
            return 0;
        }
        return (int) Math.min(99, (last - play.start) * 100 / (play.end - play.start));
    }

    public synchronized boolean NET_DVR_StopPlayBack(int playHandle) {
        return stop(playHandle);
    }

    private boolean stop(int playHandle) {
        Play play = mPlays.remove(playHandle);
        if (play == null) {
            return refuse(ERROR_OPERATION);
        }
        play.link.close();
        return true;
    }

    /** A link to the session's recorder, logged in; null (and the last error set) if there is none. */
    private RecorderLink connect(String[] session) {
        if (session == null) {
            fail(ERROR_OPERATION);
            return null;
        }
        RecorderLink link;
        try {
            link = new RecorderLink(session[0], Integer.parseInt(session[1]));
        } catch (IOException e) {
            fail(ERROR_NETWORK);
            return null;
        }
        try {
            if ("OK".equals(link.ask("LOGIN " + session[2] + " " + session[3]))) {
                return link;
            }
            fail(ERROR_PASSWORD);
        } catch (IOException e) {
            fail(ERROR_NETWORK);
        }
        link.close();
        return null;
    }

    private int fail(int error) {
        mLastError = error;
        return -1;
    }

    private boolean refuse(int error) {
        mLastError = error;
        return false;
    }

    private static long toMillis(NET_DVR_TIME time) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(time.dwYear, time.dwMonth - 1, time.dwDay, time.dwHour, time.dwMinute, time.dwSecond);
        return calendar.getTimeInMillis();
    }

    private static NET_DVR_TIME toTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        NET_DVR_TIME time = new NET_DVR_TIME();
        time.dwYear = calendar.get(Calendar.YEAR);
        time.dwMonth = calendar.get(Calendar.MONTH) + 1;
        time.dwDay = calendar.get(Calendar.DAY_OF_MONTH);
        time.dwHour = calendar.get(Calendar.HOUR_OF_DAY);
        time.dwMinute = calendar.get(Calendar.MINUTE);
        time.dwSecond = calendar.get(Calendar.SECOND);
        return time;
    }
}
