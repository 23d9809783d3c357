package com.taltelio.legend.util;

/**
 * The online switches the screens read, from the online parameters of the business
 * OnlineConfigUtil; a parameter that is not set gives the default.
 */
public class OnlineConfigUtil {

    private static String param(String key) {
        return com.taltelio.legend.business.util.OnlineConfigUtil.getOnlineParam(key);
    }

    /** How many pictures an upload row takes, 4 unless the parameter says otherwise. */
    public static int getTierFour() {
        try {
            return Integer.parseInt(param("android_tier_four"));
        } catch (NumberFormatException e) {
            return 4;
        }
    }

    public static boolean isOldLoginForgetPasswordEnabled() {
        return Boolean.parseBoolean(param("yunxiu_old_login_forget_password"));
    }

    public static boolean isPriceManagerEnabled() {
        return Boolean.parseBoolean(param("android_price_manager"));
    }
}
