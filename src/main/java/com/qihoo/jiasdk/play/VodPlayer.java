/*
 * Drives video-on-demand playback for one camera through a VodSession obtained from the inherited
 * player. startPlay stores the URL, flag and token. It opens the session at once if initialization
 * has succeeded; otherwise it leaves a pending flag that createSession acts on once the session
 * exists. The inner callback turns session events into status changes: PlayerConnecting becomes
 * PlayerWaiting or PlayerFailed when the session opens, status 1 becomes Playing, a close result
 * completes a Stopping state, and play-over sets PlaybackOver and closes the session.
 */
package com.qihoo.jiasdk.play;

import com.qihoo.jia.play.jnibase.VodSession;
import com.qihoo.jiasdk.debug.ContextHolder;
import com.qihoo.jiasdk.debug.Logger;
import com.qihoo.jiasdk.entity.Camera;

public final class VodPlayer extends APlayManager {

    /**
     * The open arguments are kept so that a deferred start in createSession can call open with the
     * same values.
     */
    private String url;
    private int openFlag;
    private String openToken;
    /**
     * Set when a start was requested before the session existed, so createSession knows it must
     * call startPlayback.
     */
    private boolean pendingStart;
    private VodSession.VodSessionCallback callback;
    private VodSession vodSession;

    public int seekPosition;
    /**
     * Filled by onVodTotalDuration by narrowing the reported long to int.
     */
    private int totalDuration;

    public VodPlayer(Camera camera, PlayEnums.PlayTypes playType) {
        super(playType);
        this.sn = camera.getSn();
    }

    public final void startPlay(String url, int openFlag, String openToken) {
        // MasterConnecting is reported first, so with no network the status goes straight from
        // MasterConnecting to MasterFailed; the open arguments are stored even in that case.
        this.updateStatus(PlayEnums.PlayStatus.MasterConnecting, "");
        this.preparePlay();
        this.url = url;
        this.openFlag = openFlag;
        this.openToken = openToken;
        if (ContextHolder.isNetworkAvailable(ContextHolder.context)) {
            this.startPlayback();
        } else {
            this.updateStatus(PlayEnums.PlayStatus.MasterFailed, "Network is available");
        }
    }

    private void startPlayback() {
        // Opens only when the base class reports InitSucceed; an already opened session is closed
        // before open is called again with the stored arguments.
        if (initStatus == APlayManager.InitStatus.InitSucceed) {
            this.pendingStart = false;
            this.updateStatus(PlayEnums.PlayStatus.PlayerConnecting, "");
            if (ContextHolder.isNetworkAvailable(ContextHolder.context)) {
                if (!this.pendingStart) {
                    if (this.vodSession.isOpened()) {
                        this.vodSession.close();
                    }

                    this.vodSession.open(this.url, this.openFlag, this.openToken);
                    Logger.debug("Debug Play - startPlay mUrl:" + this.url);
                }
                // pendingStart is left true after a successful open as well, so a later
                // createSession call runs startPlayback again.
                this.pendingStart = true;
            } else
                updateStatus(PlayEnums.PlayStatus.MasterFailed, "Network is available");
        } else {
            // Player is not initialized yet; play once the session is created
            this.pendingStart = true;
        }
    }

    public final void seek(int position) {
        this.seekPosition = position;
        // The result arrives in onVodSeekResult, which only logs it.
        this.vodSession.seekTo(position);
    }

    public final boolean isSessionOpen() {
        return this.vodSession != null && this.vodSession.isOpened();
    }

    public final void pause() {
        this.vodSession.pause(true);
    }

    public final void resume() {
        this.vodSession.pause(false);
    }

    public final int getTotalDuration() {
        // A negative reported duration is replaced by 7200000; before any report the field is 0,
        // and 0 is returned.
        return this.totalDuration < 0 ? 7200000 : this.totalDuration;
    }

    @Override
    protected final void logEvent(String eventId, Object ... messages) {
    }

    @Override
    protected final void onResume() {
    }

    @Override
    protected final void onStart() {
    }

    @Override
    protected final void onStop() {
    }

    @Override
    protected final void createSession() {
        // Without a player no session or callback is created, and a pending start stays pending.
        if (this.player == null) {
            return;
        }
        this.vodSession = this.player.createVodSession();
        this.callback = new VodCallback();
        this.vodSession.setCallback(this.callback);
        // Carries out a startPlay made before initialization, now that the session and its
        // callback exist.
        if (this.pendingStart) {
            this.startPlayback();
        }
    }

    @Override
    protected final void releaseSession() {
        // Closes, then destroys through the player, then drops both references, so isSessionOpen
        // returns false afterwards.
        if (this.vodSession != null) {
            this.vodSession.close();
            this.player.destroyVodSession(this.vodSession);
            this.callback = null;
            this.vodSession = null;
        }
    }

    @Override
    protected final void attachVideoView() {
        if (this.isSessionOpen()) {
            this.vodSession.setVideoView(this.videoView, this.getDisplayMode());
        }
    }

    @Override
    protected final void closeSession() {
        if (this.isSessionOpen()) {
            this.vodSession.close();
        }
    }

    private final class VodCallback implements VodSession.VodSessionCallback {
        @Override
        public final void onVodTotalDuration(long duration) {
            Logger.debug("Debug Play - onVodTotalDuration: " + duration);
            VodPlayer.this.totalDuration = (int)duration;
        }

        @Override
        public final void onVodSessionOpen(boolean isOpening) {
            Logger.debug("Debug Play - onVodSessionOpen: " + isOpening);
            // Ignores open reports unless startPlayback has set PlayerConnecting, so a late report
            // after a stop or failure leaves the state alone.
            if (VodPlayer.this.playStatus != PlayEnums.PlayStatus.PlayerConnecting) {
                return;
            }

            if (isOpening) {
                // Attaches the view now if one is set; otherwise attachVideoView can attach it
                // later while the session is open.
                if (VodPlayer.this.videoView != null) {
                    vodSession.setVideoView(VodPlayer.this.videoView, VodPlayer.this.getDisplayMode());
                }
                VodPlayer.this.updateStatus(PlayEnums.PlayStatus.PlayerWaiting, "");
            } else {
                VodPlayer.this.updateStatus(PlayEnums.PlayStatus.PlayerFailed, "");
            }
        }

        @Override
        public final void onVodSessionStatusChanged(int status) {
            Logger.debug("Debug Play - onVodSessionStatusChanged: " + status);
            if (vodSession == null) {
                return;
            }

            PlayEnums.PlayStatus curStatus = VodPlayer.this.getPlayStatus();
            // The current muted flag is applied only on the transition into Playing, but Playing
            // and onPlayStarted are reported on every status-1 event; status 2 calls onPlayClosed,
            // and other values are only logged.
            if (status == 1) {
                if (curStatus != PlayEnums.PlayStatus.Playing) {
                    vodSession.setMute(VodPlayer.this.muted);
                }
                VodPlayer.this.updateStatus(PlayEnums.PlayStatus.Playing, "");
                VodPlayer.this.onPlayStarted();
                return;

            } else if (status == 2) {
                VodPlayer.this.onPlayClosed();
                return;
            }
        }

        @Override
        public final void onVodSessionOpenResult(int sessionId, int result) {
            Logger.debug("Debug Play - onVodSessionOpenResult: " + sessionId);
            // Acts only in PlayerWaiting, which is reached through onVodSessionOpen(true); a first
            // argument of 0 counts as success.
            if (VodPlayer.this.playStatus != PlayEnums.PlayStatus.PlayerWaiting) {
                return;
            }
            if (sessionId == 0) {
                updateStatus(PlayEnums.PlayStatus.PlayerWaiting, "");
                VodPlayer.this.onSessionOpened();
            } else {
                updateStatus(PlayEnums.PlayStatus.PlayerFailed, "");
                Logger.error("onVodSessionOpenResult result:" + sessionId + " errno:" + result);
            }
        }

        @Override
        public final void onVodSnapshotResult(int result) {
            Logger.debug("Debug Play - onVodSnapshotResult: " + result);
            VodPlayer.this.onSnapshotResult(result);
        }

        @Override
        public final void onVodSeekResult(int errno) {
            Logger.debug("Debug Play - onVodSeekResult: " + errno);
        }

        @Override
        public final void onVodSessionCloseResult(int errno) {
            Logger.debug("Debug Play - onVodSessionCloseResult: " + errno);
            // A close result finishes a stop only in the Stopping state; closes started by
            // startPlayback or onVodPlayOver are ignored here.
            if (VodPlayer.this.playStatus != PlayEnums.PlayStatus.Stopping) {
                return;
            }
            VodPlayer.this.onStopped();
        }

        @Override
        public final void onVodPlayProgress(long progress) {
            Logger.debug("Debug Play - onVodPosition: " + progress);
            // Forwards each progress value unchanged as an event with id 629145607.
            VodPlayer.this.notifyEvent(629145607, progress);
            return;
        }

        @Override
        public final void onVodPauseResult(boolean isPause, int errno) {
            Logger.debug("Debug Play - onVodPauseResult: " + errno);
        }

        @Override
        public final void onVodPlayOver() {
            Logger.debug("Debug Play - onVodPlayOver");
            // The status is set before closing, so when the close result arrives the status is
            // PlaybackOver rather than Stopping, and onStopped is not called.
            VodPlayer.this.updateStatus(PlayEnums.PlayStatus.PlaybackOver, "");
            VodPlayer.this.closeSession();
        }
    }
}
