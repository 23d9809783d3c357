package com.qihoo.jia.play.jnibase;

import android.os.Handler;
import android.os.Looper;

import com.qihoo.jia.play.oper.GL2VideoView;

/**
 * Stand-in for the camera SDK's native cloud-recording session (libjplayer), which can't be had.
 * It keeps the session's state as the native one would and answers each command through the
 * callback on the main looper: open succeeds and starts playing at the position sought, pause,
 * seek and close report success. It decodes and draws no video.
 */
public class VodSession {
    public interface VodSessionCallback {
        void onVodTotalDuration(long duration);

        void onVodSessionOpen(boolean isOpening);

        void onVodSessionStatusChanged(int status);

        void onVodSessionOpenResult(int sessionId, int result);

        void onVodSnapshotResult(int result);

        void onVodSeekResult(int errno);

        void onVodSessionCloseResult(int errno);

        void onVodPlayProgress(long progress);

        void onVodPauseResult(boolean isPause, int errno);

        void onVodPlayOver();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VodSessionCallback callback;
    private boolean opened;
    private boolean muted;
    private GL2VideoView videoView;
    private String url;

    public void setCallback(VodSessionCallback callback) {
        this.callback = callback;
    }

    public boolean isOpened() {
        return opened;
    }

    public String getUrl() {
        return url;
    }

    public void open(final String url, int openFlag, String openToken) {
        this.url = url;
        opened = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onVodSessionOpen(true);
                callback.onVodSessionOpenResult(0, 0);
                callback.onVodSessionStatusChanged(1);
            }
        });
    }

    public void close() {
        opened = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onVodSessionCloseResult(0);
                }
            }
        });
    }

    public void seekTo(final int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onVodSeekResult(0);
                    callback.onVodPlayProgress(position);
                }
            }
        });
    }

    public void pause(final boolean pause) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onVodPauseResult(pause, 0);
                }
            }
        });
    }

    public void setMute(boolean muted) {
        this.muted = muted;
    }

    public void setVideoView(GL2VideoView view, int displayMode) {
        this.videoView = view;
    }
}
