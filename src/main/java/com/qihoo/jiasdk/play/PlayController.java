package com.qihoo.jiasdk.play;

import com.qihoo.jia.play.jnibase.JPlayer;
import com.qihoo.jia.play.jnibase.LiveSession;
import com.qihoo.jia.play.oper.GL2VideoView;
import com.qihoo.jiasdk.core.event.EventResult;
import com.qihoo.jiasdk.core.event.listener.PlayerListener;
import com.qihoo.jiasdk.entity.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one camera's live video through a live session of the player engine: keeps its listeners
 * (highest priority first) and hands them the player's events until one handles it. Status changes
 * go out as event 629145601, the video size (width, height) as event 629145606.
 */
public class PlayController {
    public final String title;
    private final Camera camera;
    private final PlayEnums.PlayTypes playType;
    private final List<PlayerListener> listeners = new ArrayList<>();
    private GL2VideoView displayView;
    private PlayEnums.PlayStatus status = PlayEnums.PlayStatus.Unknown;
    private JPlayer engine;
    private LiveSession session;

    public PlayController(Camera camera, String title, PlayEnums.PlayTypes playType) {
        this.camera = camera;
        this.title = title;
        this.playType = playType;
    }

    public synchronized void addListener(PlayerListener listener) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).getPriority() >= listener.getPriority()) {
            i++;
        }
        listeners.add(i, listener);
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

    public Camera getCamera() {
        return camera;
    }

    public PlayEnums.PlayStatus getStatus() {
        return status;
    }

    public void setDisplayView(GL2VideoView view) {
        this.displayView = view;
        if (session != null && session.isOpened()) {
            session.setVideoView(view, 0);
        }
    }

    private void setStatus(PlayEnums.PlayStatus status, String msg) {
        this.status = status;
        notifyEvent(629145601, status, msg);
    }

    /** Starts (or restarts) playing: the player opens a live session on the camera. */
    public void resume() {
        setStatus(PlayEnums.PlayStatus.PlayerConnecting, camera == null ? null : camera.getSn());
        if (engine == null) {
            engine = new JPlayer();
            session = engine.createLiveSession();
            session.setCallback(new LiveCallback());
        }
        // Whatever session is open (a retry after a failure) is closed first so the new open replaces it.
        session.close();
        LiveSession.JSessionInfo info = new LiveSession.JSessionInfo();
        info.mSN = camera.getSn();
        info.mStreamKey = camera.getSnToken();
        session.open(info, LiveSession.AudioRecordSourceType.TYPE_NONE, LiveSession.PTT_HALF_DUPLEX);
    }

    public void pause() {
        setStatus(PlayEnums.PlayStatus.Stopping, null);
        if (session != null) {
            session.close();
        }
    }

    public void destroy() {
        if (session != null) {
            session.close();
            engine.destroyLiveSession(session);
            session = null;
            engine = null;
        }
        displayView = null;
        synchronized (this) {
            listeners.clear();
        }
    }

    private final class LiveCallback implements LiveSession.LiveSessionCallback {
        @Override
        public void onLiveSessionOpenResult(boolean success) {
            // Only a start in progress goes on; an open that a pause overtook stays quiet.
            if (status != PlayEnums.PlayStatus.PlayerConnecting) {
                return;
            }
            if (!success) {
                setStatus(PlayEnums.PlayStatus.PlayerFailed, null);
                return;
            }
            setStatus(PlayEnums.PlayStatus.PlayerWaiting, null);
            if (displayView != null) {
                session.setVideoView(displayView, 0);
            }
            session.startLive();
        }

        /** Status 1: the camera's video plays; any other: it can't be had. */
        @Override
        public void onLiveVideoStatusChanged(int videoStatus) {
            setStatus(videoStatus == 1 ? PlayEnums.PlayStatus.Playing : PlayEnums.PlayStatus.PlayerFailed, null);
        }

        /** The size comes as width << 16 | height. */
        @Override
        public void onLiveVideoResolutionChanged(int resolution) {
            notifyEvent(629145606, resolution >> 16, resolution & 0xffff);
        }

        @Override
        public void onLiveAudioIsSilent(boolean isSilent) {
        }

        @Override
        public void onLiveIsCloudRecord(int isCloudRecord) {
        }

        @Override
        public void onLiveVideoPlayProgress(long timestamp) {
        }

        @Override
        public void onLiveSessionConnected() {
        }

        @Override
        public void onLiveSessionCloseResult() {
        }

        @Override
        public void onLiveLastError(int error) {
        }

        @Override
        public void onLiveStartResult(int ret) {
        }

        @Override
        public void onLiveStartTalkResult(int res) {
        }

        @Override
        public void onLiveTalkRecordError() {
        }

        @Override
        public void onLiveSnapshotResult(int res) {
        }

        @Override
        public void onLiveSetVideoViewResult(boolean res) {
        }

        @Override
        public void onLiveRecordStartResult(long product) {
        }

        @Override
        public void onLiveRecordEndStream(long recordhandle, boolean isTCP) {
        }

        @Override
        public void onLiveRecordProgress(long recordhandle, int progress) {
        }

        @Override
        public void onLiveRecordError(long recordhandle, int errcode) {
        }

        @Override
        public void onLiveVoiceTalkVolume(float volume) {
        }

        @Override
        public void onLiveBandWidthStatistic(int btype, int public_kbs, int private_kbs, int nat_type) {
        }

        @Override
        public void onLiveP2pNotWork(int errcode) {
        }

        @Override
        public void onLiveSdcardPlayScale(int percent) {
        }
    }
}
