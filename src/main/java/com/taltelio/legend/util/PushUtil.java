package com.taltelio.legend.util;

import com.taltelio.legend.MyApplicationLike;

/**
 * Push registration as the settings screens change it: leaving an account puts the device back on
 * the "all" push of the business PushUtil.
 */
public class PushUtil {

    public static void unbindAccount() {
        com.taltelio.legend.business.util.PushUtil.INSTANCE.pushAll(MyApplicationLike.appContext);
    }

    public static void reset() {
        unbindAccount();
    }
}
