package com.taltelio.legend.util;

import com.taltelio.legend.business.model.User;

/**
 * The signed-in user as the older screens ask for it; the data lives in SpUtil.
 */
public class UserManager {

    public static User getUserInfo() {
        return SpUtil.getUser();
    }

    public static int getUserId() {
        return SpUtil.getUserId();
    }

    /** The province of the last plate used, "浙" before any. */
    public static String getDefaultProvince() {
        return SpUtil.getLicensePrefix();
    }

    /** The city letter of the last plate used, "A" before any. */
    public static String getDefaultLicenseNumber() {
        return SpUtil.getLicenseLetter();
    }
}
