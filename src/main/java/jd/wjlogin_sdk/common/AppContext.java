package jd.wjlogin_sdk.common;

import android.content.Context;

/**
 * The application context that the SDK was started with.
 */
public class AppContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }
}
