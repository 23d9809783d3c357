package com.qihoo.jiasdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qihoo.jia.play.oper.GL2VideoView;

/**
 * The view a player draws a camera's video into: a frame around the SDK's GL video view, ready
 * once the renderer has its surface.
 */
public class CameraVideoView extends FrameLayout {
    private final GL2VideoView glVideoView;
    private boolean ready;

    public CameraVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glVideoView = new GL2VideoView(context, null);
        addView(glVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        glVideoView.setStatusChangeListener(new ViewReadyListener(this));
    }

    void onViewIsReady() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public GL2VideoView getGlVideoView() {
        return glVideoView;
    }

    /** Releases the video surface (the screen's onDestroy). */
    public void release() {
        glVideoView.releaseView();
    }

    /** Pauses rendering (the screen's onPause). */
    public void onPause() {
        glVideoView.onPause();
    }

    /** Resumes rendering (the screen's onResume). */
    public void onResume() {
        glVideoView.onResume();
    }
}
