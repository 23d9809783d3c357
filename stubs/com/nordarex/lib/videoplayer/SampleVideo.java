package com.nordarex.lib.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.nordarex.lib.videoplayer.model.VideoUrl;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

/**
 * Stand-in for the maker's video player library's player (not part of the app's source): a
 * GSYVideoPlayer set up with a video's formats, which plays the first one.
 */
public class SampleVideo extends GSYVideoPlayer {

    public SampleVideo(Context context) {
        super(context);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(List<VideoUrl> urls, boolean cacheWithPlay, String title) {
        url = urls == null || urls.isEmpty() ? null : urls.get(0).getFormatUrl();
        return url != null;
    }

    /** The stand-in has no top bar (title, back) to hide. */
    public void hideTopLayout() {
    }
}
