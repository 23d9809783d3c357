/*
 * Holds network-request filter settings made through NetWorkContextBuilder: a flag, a host
 * blacklist and an API whitelist. Unlike ImageContext, the constructor copies the builder's arrays
 * into its own ArrayLists, so later changes to those arrays have no effect. ActionDataReporter
 * uses the whitelist when it is non-empty and falls back to the blacklist otherwise.
 */
package com.jd.sentry.performance.network;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 网络链路请求环境
 */
public class NetWorkContext {

    private boolean allLinkEnable = false;

    /**
     * 接口黑名单
     */
    private List<String> blackList = new ArrayList<String>();

    /**
     * 链路头
     */
    private String allLinkHeader = "";

    /**
     * 接口白名单
     */
    private List<String> apiWhiteList = new ArrayList<String>();

    public NetWorkContext(NetWorkContextBuilder builder) {
        this.allLinkEnable = builder.allLinkEnable;
        // A null array passed to setBlackList or setApiWhiteList makes Arrays.asList throw
        // NullPointerException here.
        List<String> relList = Arrays.asList(builder.blackList);
        if (relList != null && relList.size() > 0) {
            blackList.addAll(relList);
        }
        List<String> apiRelList = Arrays.asList(builder.apiWhiteList);
        if (apiRelList != null && apiRelList.size() > 0) {
            apiWhiteList.addAll(apiRelList);
        }
    }

    public String buildAllLinkHeader() {
        // Rebuilds and stores the value on each call, e.g. "wl=1" when enabled and "wl=0"
        // otherwise; toString shows "" until this has run.
        allLinkHeader = "wl=" + (allLinkEnable ? "1" : "0");
        return allLinkHeader;
    }

    public boolean isInBlackList(String hostUrl) {

        if (TextUtils.isEmpty(hostUrl)) {
            return false;
        }

        if (blackList.size() <= 0) {
            return false;
        }
        // Exact match on the host string; a null or empty host, or an empty list, returns false.
        return blackList.contains(hostUrl);
    }

    public List<String> getApiWhiteList() {
        // Returns the internal list itself, not a copy, so changes made through it alter
        // filtering.
        return apiWhiteList;
    }

    /**
     * A false result here, including for an empty host, makes ActionDataReporter skip the request
     * whenever the whitelist is non-empty.
     */
    public boolean isInApiWhiteList(String hostUrl) {
        if (TextUtils.isEmpty(hostUrl)) {
            return false;
        }

        if (apiWhiteList.size() <= 0) {
            return false;
        }

        return apiWhiteList.contains(hostUrl);
    }

    @Override
    public String toString() {
        return "NetWorkContext{" +
                "allLinkEnable=" + allLinkEnable +
                ", blackList=" + blackList.toString() +
                ", apiWhiteList='" + apiWhiteList.toString() + '\'' +
                ", allLinkHeader='" + allLinkHeader + '\'' +
                '}';
    }

    public static class NetWorkContextBuilder {

        private boolean allLinkEnable = false;

        private String[] blackList = new String[0];

        private String[] apiWhiteList = new String[0];

        /**
         * Every builder starts with the flag off and both lists empty, so unset lists filter
         * nothing.
         */
        public static NetWorkContextBuilder create() {
            return new NetWorkContextBuilder();
        }

        public NetWorkContextBuilder setAllLinkEnable(boolean allLinkEnable) {
            this.allLinkEnable = allLinkEnable;
            return this;
        }

        public NetWorkContextBuilder setApiWhiteList(String[] apiWhiteList) {
            this.apiWhiteList = apiWhiteList;
            return this;
        }

        public NetWorkContext build() {
            return new NetWorkContext(this);
        }

        public NetWorkContextBuilder setBlackList(String[] blackList) {
            this.blackList = blackList;
            return this;
        }
    }
}
