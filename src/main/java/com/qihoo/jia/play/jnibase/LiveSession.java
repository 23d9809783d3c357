/*
 * Bridges a native live-stream session to Android by queuing control requests as Messages on the
 * Looper passed to the constructor, so the native open, close, talk, record, snapshot and view
 * calls run on that one thread. sendAudioData and sendMsg are the exceptions and call native
 * directly. Native events enter through handleNativeEvent, which filters them by handle,
 * re-encodes each as a different message code and posts it, so the matching LiveSessionCallback
 * method is also invoked on the looper thread. The session handle stored by a successful open is
 * used by every later native call until close resets it to 0. The record handle returned by
 * startRecord decides which recording events are forwarded, so callers must open before starting
 * live, talk or recording.
 */
package com.qihoo.jia.play.jnibase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.jia.play.oper.GL2VideoView;

/**
 * Message codes 10–21, 33–35 and 37 are requests from the public methods, and 22–32, 36 and 38 are
 * native events converted by handleNativeEvent. Any other code falls to the default branch and is
 * ignored.
 */
public class LiveSession extends Handler {

    private static final String TAG = LiveSession.class.getSimpleName();

    /**
     * Native player handle fixed at construction. It is passed to both open variants and is also
     * accepted as a valid event source in handleNativeEvent.
     */
    private long mJPHandle = 0;
    /**
     * Session handle, where 0 means not open. It is written on the looper thread by the open and
     * close cases, but sendAudioData and sendMsg read it on whatever thread calls them.
     */
    private long mLsHandle = 0;

    /**
     * Handle returned by the last startRecord. Recording events 1200–1202 whose param0 differs
     * from it are rejected, and it is assigned only by the start-record case.
     */
    private long mRecordHandle = 0;
    private LiveSessionCallback mCallback = null;
    private Context mAppContext = null;

    /**
     * Created by each successful open with the chosen PTT mode, sample rate and record source.
     * startTalk and stopTalk dereference it, so they require a successful open first.
     */
    private AudioTalk mAudioTalk = null;

    /**
     * Push-to-talk modes passed as pttMode. Only PTT_DUPLEX selects duplex encoding, so any other
     * value, including PTT_HALF_DUPLEX or 0, gets the half-duplex rates.
     */
    public static final int  PTT_HALF_DUPLEX  = 1;
    public static final int  PTT_DUPLEX       = 2;

    /**
     * The looper decides which thread runs handleMessage, and therefore every queued native call
     * and every callback dispatch.
     */
    public LiveSession(Looper looper, long jphandle) {
        super(looper);
        mJPHandle = jphandle;
    }

    /**
     * Relay-mode open parameters, copied field by field into nativeOpen and nativeSetSession, with
     * mIsRecord sent as 1 or 0.
     */
    public static class JSessionInfo {
        public String mSN = null;
        public String mStreamKey = null;
        public String mRelayId = null;
        public String mRelayKey = null;
        public String mSrvListKey = null;
        public boolean mIsRecord = false;
        public int mSrcType = 0;
        public int mStreamVersion = 0;
    }

    /**
     * Used only when open is called with isP2P true. mP2pTimeout defaults to 500 and goes to
     * nativeOpen2 unchanged.
     */
    public static class JP2PInfo {
        public String mSelfId = null;
        public String mPeerId = null;
        public String mStreamKey = null;
        public String mTrackerIp = null;
        public int mTrackerPort = 0;
        public int mP2pTimeout = 500;
    }

    /**
     * Receive format passed to both native open calls: 8000 Hz and 1 channel. channels is also
     * reused as the send channel count, and fps as the send video frame rate.
     */
    public static class AudioFormat {
        public static final int sampleRate = 8000;
        public static final int channels   = 1;
        public static final int bitsPerSample = 16;
        public static final int fps = 25;
    }

    /**
     * Talk encoding for half-duplex, 16000 Hz with bitrate 32000, handed to the native open and to
     * AudioTalk.
     */
    public static class AudioEncodeFormatOfHalfDuplex {
        public static final int sampleRate = 16000;
        public static final int bitrate = 32000;
    }

    /**
     * Duplex talk encoding. Its sampleRate equals the literal 8000 used in both open cases.
     */
    public static class AudioEncodeFormatOfDuplex {
        public static final int sampleRate = 8000;
        public static final int bitrate = 16000;
    }

    /**
     * Values for the audioRecordType argument of open, forwarded as sendAudioSource and to
     * AudioTalk.
     */
    public static class AudioRecordSourceType {
        public static int TYPE_NONE = 0;
        public static int TYPE_VOICE_COMMUNICATION = 1;
        public static int TYPE_VOICE_RECOGNITION = 2;
        public static int TYPE_MIC = 3;
    }

    /**
     * Methods invoked by this class run in handleMessage on the looper thread. The exceptions are
     * onLiveStartTalkResult and onLiveTalkRecordError, which run on whichever thread calls
     * onAudioTalkResult or onAudioTalkError.
     */
    public static interface LiveSessionCallback {

        void onLiveAudioIsSilent(boolean isSilent);

        void onLiveIsCloudRecord(int isCloudRecord);

        void onLiveVideoResolutionChanged(int resolution);

        void onLiveVideoPlayProgress(long timestamp);

        void onLiveVideoStatusChanged(int status);

        void onLiveSessionConnected();

        void onLiveSessionOpenResult(boolean success);

        void onLiveSessionCloseResult();

        void onLiveLastError(int error);

        void onLiveStartResult(int ret);

        void onLiveStartTalkResult(int res);
        void onLiveTalkRecordError();

        void onLiveSnapshotResult(int res);

        void onLiveSetVideoViewResult(boolean res);

        void onLiveRecordStartResult(long product);
        void onLiveRecordEndStream(long recordhandle,  boolean isTCP);
        void onLiveRecordProgress(long recordhandle, int progress);
        void onLiveRecordError(long recordhandle, int errcode);

        void onLiveVoiceTalkVolume(float volume);

        void onLiveBandWidthStatistic(int btype,int public_kbs, int private_kbs,  int nat_type );

        void onLiveP2pNotWork(int errcode);

        void onLiveSdcardPlayScale(int percent);
    }

    /**
     * Relay-only shortcut. The freshly built JP2PInfo is ignored because isP2P is false, so
     * message 10 carries sessInfo.
     */
    public void open(JSessionInfo sessInfo, int audioRecordType, int pttMode) {
        open(sessInfo, new JP2PInfo(), false, audioRecordType, pttMode);
    }

    /**
     * Only queues the request, and the outcome arrives later through onLiveSessionOpenResult.
     * isP2P picks message 35 with p2pInfo, or message 10 with sessInfo; arg1 carries the record
     * source and arg2 the PTT mode.
     */
    public void open(JSessionInfo sessInfo, JP2PInfo p2pInfo, boolean isP2P, int audioRecordType, int pttMode) {
        Message msg = obtainMessage();
        msg.what = isP2P ? 35 : 10;
        msg.obj = isP2P ? p2pInfo : sessInfo;
        msg.arg1 = audioRecordType;
        msg.arg2 = pttMode;
        sendMessage(msg);
    }

    /**
     * Because it is queued, requests posted earlier still run against the open session before it
     * is closed. onLiveSessionCloseResult follows the close.
     */
    public void close() {
        sendEmptyMessage(11);
    }

    /**
     * Reads the handle directly, so it reports false until the queued open has actually run on the
     * looper thread.
     */
    public boolean isOpened() {
        return mLsHandle != 0;
    }

    public void setCallback(LiveSessionCallback callback) {
        mCallback = callback;
    }

    public void setAppContext(Context cxt) {
        mAppContext = cxt;
    }
    public Context getAppContext() {
        return mAppContext;
    }

    /**
     * true becomes arg1 1, which the handler turns back into a boolean.
     */
    public void mute(boolean value) {
        Message msg = obtainMessage();
        msg.what = 12;
        msg.arg1 = value ? 1 : 0;
        sendMessage(msg);
    }

    public void startTalk() { sendEmptyMessage(13); }
    public void stopTalk() { sendEmptyMessage(14); }

    /**
     * Bypasses the queue and calls native immediately with the current handle, so audio is not
     * ordered behind pending queued requests.
     */
    public void sendAudioData(byte[] buffer, int cap, long timestamp, double thelta) {
        nativeSendAudioData(mLsHandle, buffer, cap, timestamp , thelta);
    }

    public void startLive() {
        sendEmptyMessage(15);
    }
    public void stopLive() { sendEmptyMessage(16); }

    public void setLatencyType(int type) {
        Message msg = obtainMessage();
        msg.what = 17;
        msg.arg1 = type;
        sendMessage(msg);
    }

    /**
     * Like sendAudioData, this is sent synchronously with the current handle rather than through
     * the looper.
     */
    public void sendMsg(byte[] buffer, int len) {
        nativeSendMessage(mLsHandle, buffer, len);
    }

    /**
     * The returned record handle is stored on the looper thread and reported via
     * onLiveRecordStartResult. It then filters the recording progress, end and error events.
     */
    public void startRecord(String path) {
        Message msg = obtainMessage();
        msg.what = 18;
        msg.obj = path;
        sendMessage(msg);
    }
    public void stopRecord() { sendEmptyMessage(19); }

    /**
     * The result code from nativeSnapshot is reported through onLiveSnapshotResult.
     */
    public void snapshot(String path) {
        Message msg = obtainMessage();
        msg.what = 20;
        msg.obj = path;
        sendMessage(msg);
    }
    /**
     * Only the view's native handle is queued, as a boxed value under message 21, which shares its
     * handler branch with setVideoHandle.
     */
    public void setVideoView(GL2VideoView view, int angle) {
        Message msg = obtainMessage();
        msg.what = 21;
        msg.obj = view.getNativeHandle();
        msg.arg1 = angle;
        sendMessage(msg);
    }

    /**
     * videohandle is autoboxed to Long, which the shared branch unboxes. A 0 handle is reported as
     * failure without calling native.
     */
    public void setVideoHandle(long videohandle, int angle) {
        Message msg = obtainMessage();
        msg.what = 34;
        msg.obj = videohandle;
        msg.arg1 = angle;
        sendMessage(msg);
    }

    /**
     * Updates session parameters on an open session without reopening it. sessionInfo must be
     * non-null because the handler reads its fields directly.
     */
    public void setSession(JSessionInfo sessionInfo) {
        Message msg = obtainMessage();
        msg.what = 33;
        msg.obj = sessionInfo;
        sendMessage(msg);
    }

    /**
     * Both values are forwarded unchanged to nativeSetP2pPlayback on the looper thread.
     */
    public void setPlaybackPos(int offset, int seq) {
        Message msg = obtainMessage();
        msg.what = 37;
        msg.arg1 = offset;
        msg.arg2 = seq;
        sendMessage(msg);
    }

    /**
     * Runs on the looper thread. Request codes call native with mLsHandle, while event codes only
     * forward to mCallback when one is set, so events arriving with no callback are dropped.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10: {
                JSessionInfo sess = (JSessionInfo)msg.obj;
                // Example: pttMode 2 gives 8000 Hz and bitrate 16000, while pttMode 1 gives 16000
                // Hz and bitrate 32000.
                boolean isduplex = msg.arg2 == PTT_DUPLEX ;
                int audioPttSampleRate = isduplex ? 8000 : AudioEncodeFormatOfHalfDuplex.sampleRate;
                int audioPttSampleBitRate =  isduplex ? AudioEncodeFormatOfDuplex.bitrate : AudioEncodeFormatOfHalfDuplex.bitrate;

                // With a null info the native open is skipped, and mLsHandle keeps whatever value
                // it already had; that value then decides the reported result.
                if (sess != null) {
                    mLsHandle = nativeOpen(mJPHandle, sess.mStreamVersion, sess.mSN, sess.mStreamKey,
                            sess.mRelayId, sess.mRelayKey, sess.mSrvListKey,
                            sess.mIsRecord ? 1 : 0, sess.mSrcType,
                            AudioFormat.sampleRate, AudioFormat.channels, msg.arg1,
                            audioPttSampleRate, AudioFormat.channels, AudioFormat.fps, audioPttSampleBitRate, msg.arg2);
                }

                // AudioTalk is built only when a handle exists, with arguments in the order this,
                // PTT mode, talk sample rate, record source.
                if (mLsHandle != 0) {
                    mAudioTalk = new AudioTalk(this, msg.arg2,  audioPttSampleRate, msg.arg1);
                }

                if (mCallback != null) {
                    mCallback.onLiveSessionOpenResult(mLsHandle != 0);
                }
                break;
            }
            case 11: {
                nativeClose(mLsHandle);
                // Resetting to 0 makes isOpened false and stops later events tagged with the old
                // session handle from matching in handleNativeEvent.
                mLsHandle = 0;

                if (mCallback != null) {
                    mCallback.onLiveSessionCloseResult();
                }
                break;
            }
            case 12: {
                nativeSetMute(mLsHandle, msg.arg1 == 1);
                break;
            }
            case 13: {
                // AudioTalk starts before the native talk stream, and in case 14 it stops before
                // the native stop.
                mAudioTalk.startTalk();
                nativeStartTalk(mLsHandle);
                break;
            }
            case 14: {
                mAudioTalk.stopTalk();
                nativeStopTalk(mLsHandle);
                break;
            }
            case 15: {
                int ret = nativeStartLive(mLsHandle);

                if (mCallback != null) {
                    mCallback.onLiveStartResult(ret);
                }
                break;
            }
            case 16: {
                nativeStopLive(mLsHandle);
                break;
            }
            case 17: {
                nativeSetLatencyType(mLsHandle, msg.arg1);
                break;
            }
            case 18: {
                mRecordHandle = nativeStartRecordVideo(mLsHandle, (String)msg.obj);

                if (mCallback != null) {
                    mCallback.onLiveRecordStartResult(mRecordHandle);
                }
                break;
            }
            case 19: {
                nativeStopRecordVideo(mLsHandle);
                break;
            }
            case 20: {
                int ret = nativeSnapshot(mLsHandle, (String)msg.obj);

                if (mCallback != null) {
                    mCallback.onLiveSnapshotResult(ret);
                }
                break;
            }
            case 21:
            case 34: {
                boolean isOk = false;
                // Unboxing obj as Long works for both message 21 and 34 because both setters store
                // a boxed long. isOk is true only when native returns 0.
                if ((Long)msg.obj != 0) {
                    int ret = nativeSetVideoView(mLsHandle, (Long) msg.obj, msg.arg1);
                    isOk =  (ret == 0);
                }

                if (mCallback != null) {
                    mCallback.onLiveSetVideoViewResult(isOk);
                }
                break;
            }
            case 22: {
                if (mCallback != null) {
                    mCallback.onLiveSessionConnected();
                }
                break;
            }
            case 23: {
                if (mCallback != null) {
                    mCallback.onLiveVideoResolutionChanged(msg.arg1);
                }
                break;
            }
            case 24: {
                if (mCallback != null) {
                    mCallback.onLiveVideoStatusChanged(msg.arg1);
                }
                break;
            }
            case 25: {
                if (mCallback != null) {
                    mCallback.onLiveVideoPlayProgress((Long) msg.obj);
                }
                break;
            }
            case 26: {
                if (mCallback != null) {
                    mCallback.onLiveAudioIsSilent(msg.arg1 != 0);
                }
                break;
            }
            case 27: {
                if (mCallback != null) {
                    mCallback.onLiveIsCloudRecord(msg.arg1);
                }
                break;
            }
            case 28: {
                if (mCallback != null) {
                    // A nonzero arg2, taken from param1 in handleNativeEvent, is reported as TCP.
                    mCallback.onLiveRecordEndStream((Long)msg.obj, msg.arg2 != 0);
                }
                break;
            }
            case 29: {
                if (mCallback != null) {
                    mCallback.onLiveRecordProgress((Long)msg.obj, msg.arg2);
                }
                break;
            }
            case 30: {
                if (mCallback != null) {
                    mCallback.onLiveRecordError((Long)msg.obj, msg.arg2);
                }
                break;
            }
            case 31: {
                if (mCallback != null) {
                    float volume = (Float) msg.obj;
                    mCallback.onLiveVoiceTalkVolume( volume);
                }
                break;
            }
            case 32: {
                if(mCallback != null) {
                    Long param = (Long)msg.obj;
                    // The second long holds private_kbs in its high 32 bits and nat_type in its
                    // low 32. Example: param 0x0000003200000001 gives 50 and 1.
                    mCallback.onLiveBandWidthStatistic(msg.arg1, msg.arg2, (int)(param>>32), (int)(param&0x00000000ffffffff));
                }
                break;
            }
            case 33: {
                JSessionInfo sess = (JSessionInfo)msg.obj;
                // Uses the same field mapping as the open in case 10, but leaves the handle
                // unchanged and makes no callback.
                nativeSetSession(mLsHandle, sess.mStreamVersion, sess.mSN, sess.mStreamKey,
                        sess.mRelayId, sess.mRelayKey, sess.mSrvListKey,
                        sess.mIsRecord ? 1 : 0, sess.mSrcType);

                break;
            }
            case 35: {
                JP2PInfo p2p = (JP2PInfo)msg.obj;
                boolean isduplex = msg.arg2 == PTT_DUPLEX ;
                // Rates are chosen exactly as in case 10.
                int audioPttSampleRate = isduplex ? 8000 : AudioEncodeFormatOfHalfDuplex.sampleRate;
                int audioPttSampleBitRate =  isduplex ? AudioEncodeFormatOfDuplex.bitrate : AudioEncodeFormatOfHalfDuplex.bitrate;

                // Null info is handled the same way as in case 10.
                if (p2p != null) {
                    mLsHandle = nativeOpen2(mJPHandle,
                            p2p.mSelfId, p2p.mPeerId, p2p.mStreamKey,
                            p2p.mTrackerIp, p2p.mTrackerPort, p2p.mP2pTimeout,
                            AudioFormat.sampleRate, AudioFormat.channels, msg.arg1,
                            audioPttSampleRate, AudioFormat.channels, AudioFormat.fps,
                            audioPttSampleBitRate, msg.arg2);
                }

                if (mLsHandle != 0) {
                    mAudioTalk = new AudioTalk(this, msg.arg2,  audioPttSampleRate, msg.arg1);
                }

                if (mCallback != null) {
                    mCallback.onLiveSessionOpenResult(mLsHandle != 0);
                }
                break;
            }
            case 36: {                //p2p播放出错
                if(mCallback != null) {
                    mCallback.onLiveP2pNotWork(msg.arg1);
                }
                break;
            }
            case 37: {
                nativeSetP2pPlayback(mLsHandle, msg.arg1, msg.arg2);
                break;
            }
            case 38: {                //SDcard回放进度
                if(mCallback != null) {
                    mCallback.onLiveSdcardPlayScale(msg.arg1);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Forwards a talk start result straight to the callback on the calling thread, not through the
     * message queue.
     */
    public void onAudioTalkResult(int res) {
        if (mCallback != null) {
            mCallback.onLiveStartTalkResult(res);
        }
    }

    /**
     * Forwards a talk recording error directly in the same way.
     */
    public void onAudioTalkError() {
        if (mCallback != null) {
            mCallback.onLiveTalkRecordError();
        }
    }


    /**
     * Returns true when an event was converted and posted. It returns false when the handle
     * belongs to neither this session nor the player, when a recording event names a different
     * record handle, or when the code is unknown. Posting instead of calling back makes the
     * callbacks run on the looper thread.
     */
    public boolean handleNativeEvent(int msg, long param0, long param1, int handle) {
        if (handle != mLsHandle) {
            if(handle != mJPHandle) {
                return false;
            }
        }

        switch (msg) {
            case 1000:
                sendEmptyMessage(22);
                break;
            case 1001: {
                Message message = obtainMessage();
                message.what = 23;
                message.arg1 = (int) param0;
                sendMessage(message);
                break;
            }
            case 1002: {
                Message message = obtainMessage();
                message.what = 24;
                message.arg1 = (int) param0;
                sendMessage(message);
                break;
            }
            case 1003: {
                Message message = obtainMessage();
                message.what = 25;
                message.obj = param0;
                sendMessage(message);
                break;
            }
            case 1004: {
                Message message = obtainMessage();
                message.what = 26;
                message.arg1 = (int) param0;
                sendMessage(message);
                break;
            }
            case 1005: {
                Message message = obtainMessage();
                message.what = 27;
                message.arg1 = (int) param0;
                sendMessage(message);
                break;
            }
            case 1008: {
                Message message = obtainMessage();
                message.what = 31;
                // The long is converted numerically, so a value of 42 arrives as volume 42.0f.
                message.obj = (float) param0;
                sendMessage(message);
                break;
            }
            case 1009: {
                Message message = obtainMessage();
                message.what = 32;
                // param0 packs btype in its high 32 bits and public_kbs in its low 32, and param1
                // travels boxed for case 32 to split. Example: param0 0x0000000200000064 gives
                // arg1 2 and arg2 100.
                message.arg1 = (int)(param0>>32);
                message.arg2 = (int)(param0&0x00000000ffffffff);
                message.obj = param1;
                sendMessage(message);
                break;
            }
            case 1010: {        //p2p播放出错
                Message message = obtainMessage();
                message.what = 36;
                message.arg1 = (int) param0;
                sendMessage(message);
                break;
            }
            case 1011: {			//SDcard回放进度
                Message message = obtainMessage();
                message.what = 38;
                message.arg1 = (int) param0;
                sendMessage(message);
                break;
            }

            //recordhandle = param0
            case 1200: {        //结束录像
                // Filters on the record handle so events from another recording are rejected; 1201
                // and 1202 apply the same check.
                if (param0 != mRecordHandle) {
                    return false;
                }
                Message message = obtainMessage();
                message.what = 28;
                message.obj = param0;
                message.arg2 = (int)param1;
                sendMessage(message);
                break;
            }
            case 1201: {        //录像进度，param1=进度
                if (param0 != mRecordHandle) {
                    return false;
                }
                Message message = obtainMessage();
                message.what = 29;
                message.obj = param0;
                message.arg2 = (int)param1;
                sendMessage(message);
                break;
            }
            case 1202: {        //录像出错，param1=错误码
                if (param0 != mRecordHandle) {
                    return false;
                }
                Message message = obtainMessage();
                message.what = 30;
                message.obj = param0;
                message.arg2 =(int)param1;
                sendMessage(message);
                break;
            }
            default: {
                return false;
            }
        }
        // Reached only after a message was posted, since every rejection path returns false
        // earlier.
        return true;
    }

    /**
     * Relay open. It returns the session handle, and both open cases treat 0 as failure.
     */
    private native long nativeOpen(long jpHandle, int streamVersion, String sn, String streamKey,
                                   String relayId, String relayKey, String srvlistKey, int lsHandleType, int srcType,
                                   int recvSampleRate, int recvSampleChannels, int sendAudioSource, int sendSampleRate,
                                   int sendSampleChannels, int sendVideoFps, int sendAudioRate, int pttmode);
    /**
     * P2P open, using the same return convention as nativeOpen.
     */
    private native long nativeOpen2(long jpHandle, String selfId, String peerId, String streamKey,
                                   String trackerIp, int trackerPort, int timeout,
                                   int recvSampleRate, int recvSampleChannels, int sendAudioSource, int sendSampleRate,
                                   int sendSampleChannels, int sendVideoFps, int sendAudioRate, int pttmode);
    private native void nativeSetSession(long lsHandle, int streamVersion, String sn, String streamKey,
                                         String relayId, String relayKey, String srvlistKey, int lsHandleType, int srcType);
    private native void nativeClose(long lsHandle);
    private native void nativeSetMute(long lsHandle, boolean value);
    private native int nativeStartTalk(long lsHandle);
    private native void nativeStopTalk(long lsHandle);
    private native void nativeSendAudioData(long lsHandle, byte[] buffer, int cap, long timestamp, double thelta);
    private native int nativeStartLive(long lsHandle);
    private native void nativeStopLive(long lsHandle);
    private native void nativeSetLatencyType(long lsHandle, int type);
    private native void nativeSendMessage(long lsHandle, byte[] buffer, int len);
    private native long nativeStartRecordVideo(long lsHandle, String path);
    private native void nativeStopRecordVideo(long lsHandle);
    private native int nativeSnapshot(long lsHandle, String snapshotPath);
    /**
     * The video-view case treats a return of 0 as success.
     */
    private native int nativeSetVideoView(long lsHandle, long viewHandle, int angle);
    private native void nativeSetP2pPlayback(long lsHandle, int offset, int seq);
}
