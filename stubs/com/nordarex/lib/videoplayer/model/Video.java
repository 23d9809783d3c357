package com.nordarex.lib.videoplayer.model;

import java.util.List;

/**
 * Stand-in for the maker's video player library's model (not part of the app's source): a video
 * to play, its name and its formats (VideoUrl), as SampleVideo.setUp takes them.
 */
public class Video {

    private String videoName;
    private List<VideoUrl> videoUrl;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public List<VideoUrl> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(List<VideoUrl> videoUrl) {
        this.videoUrl = videoUrl;
    }
}
