package com.nordarex.lib.videoplayer.model;

/**
 * Stand-in for the maker's video player library's model (not part of the app's source): one
 * format of a video, its name (e.g. "高清") and address.
 */
public class VideoUrl {

    private String formatName;
    private String formatUrl;

    public String getFormatName() {
        return formatName;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public String getFormatUrl() {
        return formatUrl;
    }

    public void setFormatUrl(String formatUrl) {
        this.formatUrl = formatUrl;
    }
}
