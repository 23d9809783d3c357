package com.nordarex.lib.videoplayer.model;

import java.util.ArrayList;

/**
 * Stand-in for the maker's video player library's model (not part of the app's source): a video
 * to play, its name and its formats (VideoUrl), as SampleVideo.setUp takes them.
 */
public class Video {

    private String videoName;
    private ArrayList<VideoUrl> videoUrl;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public ArrayList<VideoUrl> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(ArrayList<VideoUrl> videoUrl) {
        this.videoUrl = videoUrl;
    }
}
