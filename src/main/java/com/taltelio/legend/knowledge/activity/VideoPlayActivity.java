/*
 * Plays the video named by the intent's videoUrl extra. afterViews sets the URI, starts playback
 * and hides the play button. When playback completes the button reappears, and tapping it starts
 * playback again and hides it. onDestroy stops playback.
 */
package com.taltelio.legend.knowledge.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selroza.acr.R;
import com.taltelio.legend.base.BaseActivity;

public class VideoPlayActivity extends BaseActivity {
    @Bind(R.id.mVideoView)
    VideoView mVideoView;
    @Bind(R.id.mPlay)
    ImageView mPlay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }


    @Override
    public void afterViews(Bundle savedInstanceState) {
        String videoUrl = mIntent.getStringExtra("videoUrl");
        Uri uri = Uri.parse(videoUrl);
        // The listener is registered before setVideoURI and start, so the end of playback always
        // brings the play button back.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlay.setVisibility(View.VISIBLE);
            }
        });
        mVideoView.setVideoURI(uri);

        mVideoView.start();
        mPlay.setVisibility(View.GONE);

    }

    @OnClick(R.id.mPlay)
    void onClick() {
        mVideoView.start();
        mPlay.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown, ending playback when the screen is destroyed.
        mVideoView.stopPlayback();
    }
}
