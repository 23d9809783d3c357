package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's list of share targets (not served): the one the app uses.
 */
public enum SHARE_MEDIA {
    SMS
}
