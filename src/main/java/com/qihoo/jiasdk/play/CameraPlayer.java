/*
 * Wraps a live-play PlayController for one camera and passes its player events on to a
 * PlayerCallback. The constructor registers this object as a listener, and bindView attaches the
 * GL view at once or when the view reports ready. handleEvent unpacks the arguments of each known
 * event and forwards them. release unregisters this object and destroys the controller.
 */
package com.qihoo.jiasdk.play;

import com.qihoo.jia.play.oper.GL2VideoView;
import com.qihoo.jiasdk.CameraVideoView;
import com.qihoo.jiasdk.core.event.EventResult;
import com.qihoo.jiasdk.core.event.listener.PlayerListener;
import com.qihoo.jiasdk.entity.Camera;

public class CameraPlayer implements PlayerListener {
    public PlayController player;
	private PlayerCallback callback;

	public CameraPlayer(Camera camera, PlayerCallback callback) {
		this.callback = callback;
		player = new PlayController(camera, "camera_title", PlayEnums.PlayTypes.RealLive);
		player.addListener(this);
	}

    /**
     * Unregisters before destroying the controller, so this object is off the controller's
     * listener list when teardown runs.
     */
    public void release() {
        player.removeListener(this);
        player.destroy();
    }

	public String getTitle() {
		return player.title;
	}
	
	/**
	 * If the view is not ready yet, the display is set later from the view's ready callback
	 * instead of now.
	 */
	public void bindView(final CameraVideoView cameraVideoView) {
        if (cameraVideoView.isReady()) {
            player.setDisplayView(cameraVideoView.getGlVideoView());
        } else {
            cameraVideoView.getGlVideoView().setStatusChangeListener(new GL2VideoView.StatusChangeListener() {
                @Override
                public void onViewIsReady() {
                    player.setDisplayView(cameraVideoView.getGlVideoView());
                }
            });
        }
	}

	public void resume() {
		player.resume();
	}

	public void pause() {
		player.pause();
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public Object handleEvent(int event, Object... args) {
        switch (event) {
            case 629145603:
                int errorCode = (Integer)args[0];
				String message = (String)args[1];
                String msgId = (String)args[2];
                if (callback != null) {
                    callback.onEvent(errorCode, message, msgId);
				}
				return Boolean.TRUE;
            case 629145604:
                int code = (Integer)args[0];
                if (callback != null) {
                    callback.onCode(code);
				}
				return Boolean.TRUE;
            case 629145609:
                int percent = (Integer)args[0];
                if (callback != null) {
                    callback.onBuffering(percent);
				}
				return Boolean.TRUE;
            case 629145607:
                long timetick = (Long)args[0];
                if (callback != null) {
                    callback.onTimestamp(timetick);
				}
				return Boolean.TRUE;
            case 629145610:
                float kbs = (Float)args[0];
                if (callback != null) {
                    callback.onSpeed(kbs);
				}
				return Boolean.TRUE;
            case 629145608:
                boolean success = (Boolean)args[0];
                String savePath = (String)args[1];
                int error = (Integer)args[2];
                String enpath = null;
                // The fourth argument is optional; with only three, onRecordResult receives null
                // for it.
                if (args.length == 4)
					enpath = (String)args[3];
                if (callback != null) {
                    callback.onRecordResult(success, error, savePath, enpath);
				}
				return Boolean.TRUE;
            case 629145611:
                if (callback != null) {
                    callback.onFinish();
				}
				return Boolean.TRUE;
            case 629145601:
                PlayEnums.PlayStatus status = (PlayEnums.PlayStatus)args[0];
                // A null status message is passed on as NONE.
                String statusMsg = args[1] == null ? "NONE" : args[1].toString();
                if (callback != null) {
                    callback.onStatusChanged(status, statusMsg);
				}
				return Boolean.TRUE;
            case 629145606:
                int width = (Integer)args[0];
                int height = (Integer)args[1];
                if (callback != null) {
                    callback.onSize(width, height);
				}
				return Boolean.TRUE;
		}
		
		// Any other event id returns UNHANDLED rather than TRUE.
		return EventResult.UNHANDLED;
	}
}
