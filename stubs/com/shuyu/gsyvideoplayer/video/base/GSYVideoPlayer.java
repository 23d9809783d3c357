package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Stand-in for GSYVideoPlayer's player view (not served): a tap plays its url in a system VideoView,
 * a thumbnail shows until then, and "prepared" (T2) and "completed" (G3) go to the callback. It has no fullscreen window or gestures. Members as the app calls them.
 */
public class GSYVideoPlayer extends FrameLayout {

    protected final VideoView videoView;
    private final Button fullscreenButton;
    private View thumbView;
    private GSYSampleCallBack callBack;
    protected String url;
    private boolean playing;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreenButton = new Button(context);
        fullscreenButton.setText("全屏");
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        videoView.setOnPreparedListener(mp -> {
            if (callBack != null) {
                callBack.T2(url);
            }
        });
        setOnClickListener(v -> startFirstPlay());
        videoView.setOnCompletionListener(mp -> {
            playing = false;
            if (callBack != null) {
                callBack.G3(url);
            }
        });
    }

    public void setThumbImageView(View view) {
        if (thumbView != null) {
            removeView(thumbView);
        }
        thumbView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    /** Starts the url set up last. */
    public void startFirstPlay() {
        if (url == null) {
            return;
        }
        if (thumbView != null) {
            thumbView.setVisibility(GONE);
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        playing = true;
        if (callBack != null) {
            callBack.R0(url);
        }
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public int getPlayPosition() {
        return videoView.getCurrentPosition();
    }

    public void onVideoPause() {
        videoView.pause();
    }

    public void onVideoResume() {
        if (playing) {
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
        playing = false;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    /** No fullscreen window: this player stays where it is. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return null;
    }

    public GSYVideoPlayer startWindowFullscreen(Context context, boolean hideActionBar, boolean hideStatusBar) {
        return this;
    }

    public boolean isRotateWithSystem() {
        return false;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
    }

    public void setIsTouchWiget(boolean touch) {
    }

    public void setRotateViewAuto(boolean auto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean show) {
    }

    public void setNeedLockFull(boolean need) {
    }

    public void setSeekRatio(float ratio) {
    }
}
