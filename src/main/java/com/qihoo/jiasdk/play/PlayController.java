package com.qihoo.jiasdk.play;

import com.qihoo.jia.play.oper.GL2VideoView;
import com.qihoo.jiasdk.core.event.EventResult;
import com.qihoo.jiasdk.core.event.listener.PlayerListener;
import com.qihoo.jiasdk.entity.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one camera: keeps its listeners (highest priority first) and hands them the player's
 * events until one handles it. Status changes go out as event 629145601.
 */
public class PlayController {
    public final String title;
    private final Camera camera;
    private final PlayEnums.PlayTypes playType;
    private final List<PlayerListener> listeners = new ArrayList<>();
    private GL2VideoView displayView;
    private PlayEnums.PlayStatus status = PlayEnums.PlayStatus.Unknown;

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
    }

    private void setStatus(PlayEnums.PlayStatus status, String msg) {
        this.status = status;
        notifyEvent(629145601, status, msg);
    }

    /** Starts (or restarts) playing: the player connects to the camera. */
    public void resume() {
        setStatus(PlayEnums.PlayStatus.PlayerConnecting, camera == null ? null : camera.getSn());
    }

    public void pause() {
        setStatus(PlayEnums.PlayStatus.Stopping, null);
    }

    public void destroy() {
        displayView = null;
        synchronized (this) {
            listeners.clear();
        }
    }
}
