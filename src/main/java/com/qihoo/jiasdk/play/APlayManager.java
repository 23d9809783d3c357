package com.qihoo.jiasdk.play;

import com.qihoo.jia.play.jnibase.JPlayer;
import com.qihoo.jia.play.oper.GL2VideoView;
import com.qihoo.jiasdk.core.event.EventResult;
import com.qihoo.jiasdk.core.event.listener.PlayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What every player of the SDK shares: the play status and its listeners, the player engine made
 * on the first play, the video view and the display mode. A subclass makes, opens and closes its
 * own session.
 */
public abstract class APlayManager {
    public enum InitStatus {
        NotInit, InitSucceed
    }

    protected final PlayEnums.PlayTypes playType;
    protected String sn;
    protected JPlayer player;
    protected InitStatus initStatus = InitStatus.NotInit;
    protected GL2VideoView videoView;
    protected PlayEnums.PlayStatus playStatus = PlayEnums.PlayStatus.Unknown;
    protected boolean muted;
    private int displayMode;
    private final List<PlayerListener> listeners = new ArrayList<>();

    protected APlayManager(PlayEnums.PlayTypes playType) {
        this.playType = playType;
    }

    protected abstract void logEvent(String eventId, Object... messages);

    protected abstract void onResume();

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract void createSession();

    protected abstract void releaseSession();

    protected abstract void attachVideoView();

    protected abstract void closeSession();

    public synchronized void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    public Object notifyEvent(int event, Object... args) {
        List<PlayerListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (PlayerListener listener : copy) {
            Object result = listener.handleEvent(event, args);
            if (result != EventResult.UNHANDLED) {
                return result;
            }
        }
        return EventResult.UNHANDLED;
    }

    public PlayEnums.PlayStatus getPlayStatus() {
        return playStatus;
    }

    protected void updateStatus(PlayEnums.PlayStatus status, String msg) {
        playStatus = status;
        notifyEvent(629145601, status, msg);
    }

    /** Makes the player engine and the session on the first play. */
    protected void preparePlay() {
        if (initStatus == InitStatus.NotInit) {
            player = new JPlayer();
            initStatus = InitStatus.InitSucceed;
            createSession();
        }
    }

    public void setVideoView(GL2VideoView view) {
        videoView = view;
        attachVideoView();
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
        attachVideoView();
    }

    public void setMute(boolean mute) {
        muted = mute;
    }

    protected void onSessionOpened() {
        attachVideoView();
        onResume();
    }

    protected void onPlayStarted() {
        logEvent("play_started", sn);
        onStart();
    }

    protected void onPlayClosed() {
        updateStatus(PlayEnums.PlayStatus.Stopping, "");
        closeSession();
    }

    protected void onSnapshotResult(int result) {
        notifyEvent(629145604, result);
    }

    protected void onStopped() {
        onStop();
        notifyEvent(629145611);
    }

    public void stop() {
        updateStatus(PlayEnums.PlayStatus.Stopping, "");
        closeSession();
    }

    public void destroy() {
        releaseSession();
        player = null;
        initStatus = InitStatus.NotInit;
        synchronized (this) {
            listeners.clear();
        }
    }
}
