package com.obnefen.privacy_dialog.utils;

import android.app.Activity;
import android.view.View;

/**
 * The privacy screens' status bar: its colour, and dark icons on a light one.
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
