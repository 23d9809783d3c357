/*
 * Static accessors for app settings kept in SharedPreferences. Some calls forward to the
 * business-layer SpUtil singleton (token, user, session, device and login state). The rest read or
 * write MyApplicationLike.defaultPrefs directly under fixed keys, and every setter commits
 * asynchronously with apply(). Several getters derive values from the stored User and return 0 or
 * false when no user is stored. TrackUtil reads the shop id, user id, location, network type, gmid
 * and rotation time from here for each record it writes. Missing keys fall back to per-key
 * defaults, some of them true rather than false.
 */
package com.taltelio.legend.util;

import android.text.TextUtils;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.business.model.User;

public class SpUtil {

    public static String getToken() {
        return com.taltelio.legend.business.util.SpUtil.INSTANCE.getToken();
    }

    public static int getTenantId() {
        return com.taltelio.legend.business.util.SpUtil.INSTANCE.getTenantId();
    }

    public static String getLicensePrefix() {
        String licence = getLicense();
        // Returns the first character of the stored license; a license shorter than two characters
        // counts as missing and yields the built-in first character instead. Example: a stored
        // "ab123" gives "a", while "a" alone gives the default.
        if (!TextUtils.isEmpty(licence) && licence.length() > 1) {
            return licence.subSequence(0, 1).toString();
        } else {
            return "浙";
        }
    }

    public static int getCurrentShopId() {
        User user = getUser();
        // A non-positive shop id is reported as 0, the same value as when no user is stored, so
        // callers cannot tell the two cases apart.
        if (user != null && user.getShopId() > 0) {
            return user.getShopId();
        } else {
            return 0;
        }
    }

    public static String getTestHost() {
        // Only a host saved under "test_config_host" overrides the built-in default.
        return MyApplicationLike.defaultPrefs.getString(
                "test_config_host", "https://test-host.example");
    }

    public static String getPushToken() {
        return com.taltelio.legend.business.util.SpUtil.INSTANCE.getPushToken();
    }

    public static String getPermissionView() {
        String str = MyApplicationLike.defaultPrefs.getString("permission_view", null);
        // An empty stored string counts as unset, so setPermissionView("") brings back the
        // built-in semicolon-separated list of screen names.
        if (TextUtils.isEmpty(str)) {
            str = "CreateIssueActivity;MyQuestionActivity;ArchivesDetailActivity;"
                    + "VideoDetailActivity;QuestionActivity;ExamListActivity;MyQuestionActivity;"
                    + "MyGradeListActivity;MyCollectionListActivity";
        }
        return str;
    }

    public static long getTrackTime() {
        // -1 means no rotation time has been recorded yet; TrackUtil.recordTrack replaces it with
        // the current time on its first record.
        return MyApplicationLike.defaultPrefs.getLong("track_time", -1);
    }

    public static User getUser() {
        return com.taltelio.legend.business.util.SpUtil.INSTANCE.getUser();
    }

    public static int getUserId() {
        User user = getUser();
        // Same rule as getCurrentShopId: a missing user and a non-positive id both give 0.
        if (user != null && user.getUserId() > 0) {
            return user.getUserId();
        } else {
            return 0;
        }
    }

    public static String getLatitude() {
        return MyApplicationLike.defaultPrefs.getString("latitude", "");
    }

    public static String getLongitude() {
        return MyApplicationLike.defaultPrefs.getString("longitude", "");
    }

    public static boolean isAgreementSigned() {
        User user = getUser();
        // Signed only when the stored status is exactly 1, the value signAgreement writes.
        return user != null && user.getAgreementStatus() == 1;
    }

    public static boolean isLoggedIn() {
        return com.taltelio.legend.business.util.SpUtil.INSTANCE.isLoggedIn();
    }

    public static boolean hasPushToken() {
        // A null token and an empty one both count as absent.
        return !TextUtils.isEmpty(getPushToken());
    }

    public static boolean isFlagSet(String id) {
        // Any string works as a key; keys never written read false, and setFlag can only turn a
        // key on.
        return MyApplicationLike.defaultPrefs.getBoolean(id, false);
    }

    public static boolean isTaltelioUser() {
        User user = getUser();
        return user != null && user.isTaltelioVersion();
    }

    public static boolean isOpen() {
        User user = getUser();
        return user != null && user.isOpen();
    }

    public static void setFlag(String id) {
        MyApplicationLike.defaultPrefs.edit().putBoolean(id, true).apply();
    }

    public static void setPopTimes(int popTimes) {
        MyApplicationLike.defaultPrefs.edit().putInt("pop_times", popTimes).apply();
    }

    public static void setLoginPrivacyAgreed(boolean state) {
        MyApplicationLike.defaultPrefs.edit().putBoolean("has_agreed_login_privacy", state).apply();
    }

    public static void clearBossFlag() {
        MyApplicationLike.defaultPrefs.edit().putBoolean("5.7.19boss", false).apply();
    }

    public static void setAutoLogin(boolean flag) {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.setAutoLogin(flag);
    }

    public static void setSessionKey(String key) {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.setSessionKey(key);
    }

    public static void setLicense(String license) {
        MyApplicationLike.defaultPrefs.edit().putString("license", license).apply();
    }

    public static void setDetailUrl(String detailUrl) {
        MyApplicationLike.defaultPrefs.edit().putString("detailUrl", detailUrl).apply();
    }

    public static void setAccount(String account) {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.setAccount(account);
    }

    public static void setIgnoreStart(boolean isIgnore) {
        MyApplicationLike.defaultPrefs.edit().putBoolean("IgnoreStart", isIgnore).apply();
    }


    public static void setCustomPrice(float customPrice) {
        MyApplicationLike.defaultPrefs.edit().putFloat("custom_price", customPrice).apply();
    }


    public static void setLoadingImage(String surl) {
        MyApplicationLike.defaultPrefs.edit().putString("loading_img", surl).apply();
    }

    public static void saveNetworkType() {
        String networkType;
        // Maps AppUtil's state code to a label: 1 WIFI, 2 GPRS, 3 TD_SCDMA, 4 LTE, -1 UNKNOWN. Any
        // other code stores null, which SharedPreferences treats as removing the key, so
        // getNetworkType then returns an empty string.
        switch (AppUtil.getNetworkState(MyApplicationLike.appContext)) {
            case 2:
                networkType = "GPRS";
                break;
            case 1:
                networkType = "WIFI";
                break;
            case 4:
                networkType = "LTE";
                break;
            case 3:
                networkType = "TD_SCDMA";
                break;
            case -1:
                networkType = "UNKNOWN";
                break;
            default:
                networkType = null;
                break;
        }
        MyApplicationLike.defaultPrefs.edit().putString("network", networkType).apply();
    }

    public static void setLastTime(int lastTime) {
        MyApplicationLike.defaultPrefs.edit().putInt("lastTime", lastTime).apply();
    }

    public static void setAppState(int appState) {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.setAppState(appState);
    }

    public static void setPrivacyStatementShown(boolean isShow) {
        MyApplicationLike.defaultPrefs.edit().putBoolean("is_show_privacy_statement", isShow)
                .apply();
    }

    public static void setDeviceId(String deviceId) {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.setDeviceId(deviceId);
    }

    public static void setRegion(String region) {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.setRegion(region);
    }

    public static void setTrackTime(long trackTime) {
        MyApplicationLike.defaultPrefs.edit().putLong("track_time", trackTime).apply();
    }

    public static void setTaltelioVersion(boolean isTalteLioVersion) {
        MyApplicationLike.defaultPrefs.edit().putBoolean("taltelio_version", isTalteLioVersion).apply();
    }

    public static void saveUser(User user) {
        // A null user is ignored, so this method cannot erase the stored user.
        if (user != null) {
            com.taltelio.legend.business.util.SpUtil.INSTANCE.saveUser(user);
        }
    }

    public static void setPermissionView(String str) {
        MyApplicationLike.defaultPrefs.edit().putString("permission_view", str).apply();
    }

    public static void signAgreement() {
        // Reads, changes and rewrites the stored user; with no stored user nothing is written and
        // isAgreementSigned stays false.
        User user = getUser();
        if (user != null) {
            user.setAgreementStatus(1);
            saveUser(user);
        }
    }

    public static void setCity(String city) {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.setCity(city);
    }

    public static void clearSession() {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.clearSession();
    }

    public static boolean isAxShown() {
        User user = getUser();
        return user != null && user.getShowAx();
    }

    public static void clearCache() {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.clearCache();
    }

    public static boolean isNewAxShown() {
        User user = getUser();
        return user != null && user.getShowNewAx();
    }

    public static void clearPreferences() {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.clearPreferences();
    }

    public static void clearLoginState() {
        com.taltelio.legend.business.util.SpUtil.INSTANCE.clearLoginState();
    }

    public static String getAccessKey() {
        return com.taltelio.legend.business.util.SpUtil.INSTANCE.getAccessKey();
    }

    public static int getPopTimes() {
        return MyApplicationLike.defaultPrefs.getInt("pop_times", 0);
    }

    public static int getCurrentBrandId() {
        // Falls back to 0 when no user is stored, like the other user getters.
        User user = getUser();
        return user != null ? user.getBrandId() : 0;
    }

    public static String getLicenseLetter() {
        String licence = getLicense();
        if (!TextUtils.isEmpty(licence) && licence.length() > 1) {
            // Same length check as getLicensePrefix, one character further on: "ab123" gives "b",
            // and anything shorter than two characters gives "A".
            return licence.subSequence(1, 2).toString();
        } else {
            return "A";
        }
    }

    public static float getCustomPrice() {
        // If the value was stored as an int, getFloat throws ClassCastException and the int is
        // read instead and widened, so either stored type yields a number and a missing key yields
        // 0.
        try {
            return MyApplicationLike.defaultPrefs.getFloat("custom_price", 0f);
        } catch (ClassCastException e) {
            return MyApplicationLike.defaultPrefs.getInt("custom_price", 0);
        }
    }

    public static String getGmid() {
        String gmid = MyApplicationLike.defaultPrefs.getString("gmid", "");
        // An empty stored gmid falls back to the one AppUtil computes; that value is not saved
        // here, so it is computed again on each call.
        return TextUtils.isEmpty(gmid) ? AppUtil.getGmid(MyApplicationLike.appContext) : gmid;
    }

    public static boolean isPrivacyStatementShown() {
        // Reads true when nothing has been stored yet.
        return MyApplicationLike.defaultPrefs.getBoolean("is_show_privacy_statement", true);
    }

    public static String getSessionToken() {
        return com.taltelio.legend.business.util.SpUtil.INSTANCE.getSessionToken();
    }

    public static String getLicense() {
        return MyApplicationLike.defaultPrefs.getString("license", "");
    }

    public static String getDetailUrl() {
        return MyApplicationLike.defaultPrefs.getString("detailUrl", "");
    }

    public static boolean isIgnoreStart() {
        // Reads true when nothing has been stored yet.
        return MyApplicationLike.defaultPrefs.getBoolean("IgnoreStart", true);
    }

    public static String getLoadingImage() {
        return MyApplicationLike.defaultPrefs.getString("loading_img", "");
    }

    public static int getLastTime() {
        // Defaults to 1 rather than 0 when no value is stored.
        return MyApplicationLike.defaultPrefs.getInt("lastTime", 1);
    }

    public static String getNetworkType() {
        return MyApplicationLike.defaultPrefs.getString("network", "");
    }

    /** Set by the trial ("试用系统"): the app then runs on the demo account. */
    public static boolean isDemoMode() {
        return MyApplicationLike.defaultPrefs.getBoolean("demo_mode", false);
    }

    public static void setDemoMode(boolean demo) {
        MyApplicationLike.defaultPrefs.edit().putBoolean("demo_mode", demo).apply();
    }

    public static boolean isTrialAccount() {
        // Reads the same stored flag as isDemoMode, so setDemoMode controls both.
        return isDemoMode();
    }

    public static boolean isLocationTipEnabled() {
        // Reads true when nothing has been stored yet.
        return MyApplicationLike.defaultPrefs.getBoolean("location_tip", true);
    }

    public static boolean isRedirectEnabled() {
        return MyApplicationLike.defaultPrefs.getBoolean("redirect_enabled", false);
    }

    /** A restricted user is sent to the upgrade page from the screens listed in getPermissionView. */
    public static boolean isRestrictedUser() {
        return MyApplicationLike.defaultPrefs.getBoolean("restricted_user", false);
    }

    public static boolean isReturnVisitDisabled() {
        return MyApplicationLike.defaultPrefs.getBoolean("return_visit_disabled", false);
    }

}
