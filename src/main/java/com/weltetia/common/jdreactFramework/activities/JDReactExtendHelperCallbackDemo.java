/*
 * Supplies a placeholder JDReactHelperCallback whose methods either do nothing or return fixed
 * defaults: empty strings, zero, false, null or an unfilled array. It reports debug mode on and
 * beta off, and hands out a fresh JDReactExtendHttpSettingDemo for HTTP settings. No state is
 * kept, so the methods can be called in any order.
 */
package com.weltetia.common.jdreactFramework.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.weltetia.common.jdreactFramework.JDReactHelper;
import com.weltetia.common.jdreactFramework.download.JDReactHttpSetting;
import com.weltetia.common.jdreactFramework.helper.LocationHelper;

import java.util.HashMap;

public class JDReactExtendHelperCallbackDemo implements JDReactHelper.JDReactHelperCallback {


    @Override
    public void showShortToast(String content) {

    }

    @Override
    public void showLongToast(String content) {

    }

    @Override
    public void sendMsgToJs(Context context, String eventName, final HashMap map) {
    }

    @Override
    public void postRNMonitorData(HashMap map) {

    }

    @Override
    public boolean useHttp() {
        return false;
    }

    @Override
    public String[] getLocation() {
        // Both entries of this two-element array are null, not empty strings, so callers reading
        // coordinates must handle null.
        String[] location = new String[2];
        return location;
    }

    @Override
    public Activity getCurrentMyActivity() {
        // No current activity is available, so callers get null and must check before using it.
        return null;
    }

    @Override
    public boolean isBeta() {
        return false;
    }

    @Override
    public boolean isDebug() {
        // Hard-coded to true, while isBeta stays false.
        return true;
    }

    @Override
    public String getVirtualHost(String appSource) {
        // Returns an empty string for every appSource, so no virtual host is supplied.
        return "";
    }

    @Override
    public void postException(Throwable e) {

    }

    @Override
    public void postException(Exception e, ArrayMap extraMessage) {

    }

    @Override
    public void postException(String exceptionMessage) {

    }

    @Override
    public JDReactHttpSetting.AbstractJDReactHttpSetting getJDreactHttpSetting() {
        // A new settings object is built on each call rather than cached.
        return new JDReactExtendHttpSettingDemo();
    }

    @Override
    public boolean launchLogin(Context reactContext, JDReactHelper.JDReactLoginCallback callback) {
        // Returns false without starting a login and without invoking the callback.
        return false;
    }

    @Override
    public void setExposureMta(HashMap mta, final String mAppName) {
    }

    @Override
    public void sendCommonData(String eventName, String eventParam) {

    }

    @Override
    public int getType(String appName) {
        // This and the three per-app lookups below return 0 for every appName.
        return 0;
    }

    @Override
    public int getCacheMode(String appName) {
        return 0;
    }

    @Override
    public int getEffect(String appName) {
        return 0;
    }

    @Override
    public int getSpace(String appName) {
        return 0;
    }

    @Override
    public String getUnableAnimationKey() {
        return "";
    }

    @Override
    public LocationHelper getLocationHelper() {
        // Returns no helper, so callers must check for null.
        return null;
    }

    @Override
    public void jumpWithOpenapp(String paramFullUrl,final Context context) {
    }

    @Override
    public View getLoadingLottieView() {
        // Returns no loading view, so callers must handle null.
        return null;
    }

    @Override
    public void jumptoWebPage(Context context, String title, final Intent intent) {

    }

    @Override
    public void recycleLoadingLottieView(View lottieView) {

    }

    @Override
    public void startActivityInFrameWithNoNavigation(Intent intent, Context lastContext) {

    }

    @Override
    public void showErrorRetryView(View.OnClickListener clickListener, ViewGroup viewGroup) {
    }
}
