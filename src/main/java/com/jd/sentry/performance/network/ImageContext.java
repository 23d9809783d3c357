/*
 * Holds image-request filter settings made through ImageContextBuilder: a flag, a host blacklist
 * and a hosts list. The builder starts with false and empty arrays, and build passes itself to the
 * constructor. ActionDataReporter calls isInBlackList to decide whether to skip an image request.
 */
package com.jd.sentry.performance.network;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class ImageContext {

    private boolean allLinkEnable;

    /**
     * 大图链路黑名单
     */
    private List<String> blackList;

    /**
     * 放开图片范围
     */
    private List<String> hosts;

    /**
     * 大图链路头
     */
    private String allLinkHeader;

    public ImageContext(ImageContextBuilder builder) {
        this.allLinkEnable = builder.allLinkEnable;
        // Arrays.asList wraps the builder's array as a fixed-size list, so later writes to that
        // array show through here. A null array passed to setBlackList or setHosts makes this
        // throw NullPointerException.
        this.blackList = Arrays.asList(builder.blackList);
        this.hosts = Arrays.asList(builder.hosts);
    }

    /**
     * Exact string match against the stored entries; a null or empty host always returns false.
     */
    public boolean isInBlackList(String url) {

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (blackList.size() <= 0) {
            return false;
        }
        return blackList.contains(url);
    }


    @Override
    public String toString() {
        return "ImageContext{" +
                "allLinkEnable=" + allLinkEnable +
                ", blackList=" + blackList.toString() +
                ", hosts='" + hosts.toString() + '\'' +
                ", allLinkHeader='" + allLinkHeader + '\'' +
                '}';
    }

    public static class ImageContextBuilder {

        private boolean allLinkEnable = false;

        private String[] blackList = new String[0];

        private String[] hosts = new String[0];

        public static ImageContextBuilder create() {
            return new ImageContextBuilder();
        }

        public ImageContextBuilder setAllLinkEnable(boolean allLinkEnable) {
            this.allLinkEnable = allLinkEnable;
            return this;
        }

        public ImageContextBuilder setBlackList(String[] blackList) {
            this.blackList = blackList;
            return this;
        }

        public ImageContext build() {
            return new ImageContext(this);
        }

        public ImageContextBuilder setHosts(String[] hosts) {
            this.hosts = hosts;
            return this;
        }
    }
}
