package com.weltetia.sdk.jdupgrade.config;

import android.graphics.Color;

import com.weltetia.sdk.jdupgrade.inner.ui.UiStyle;

/**
 * The look of the upgrade dialog. A resource id of 0 or a null style leaves the layout's own: the
 * app sets no images or backgrounds of its own, only the text styles.
 */
public class UpgradeConfig {

    private static final UiStyle titleStyle = new UiStyle(18, Color.parseColor("#222222"), true);
    private static final UiStyle subtitleStyle = new UiStyle(14, Color.parseColor("#666666"), false);
    private static final UiStyle confirmStyle = new UiStyle(16, Color.WHITE, true);
    private static final UiStyle cancelStyle = new UiStyle(16, Color.parseColor("#666666"), false);

    public static int getHeaderImageRes() {
        return 0;
    }

    public static int getContentBackgroundRes() {
        return 0;
    }

    public static int getDialogBackgroundRes() {
        return 0;
    }

    public static int getUpgradeConfirmBackgroundRes() {
        return 0;
    }

    public static int getUpgradeCancelBackgroundRes() {
        return 0;
    }

    public static int getInstallConfirmBackgroundRes() {
        return 0;
    }

    public static int getInstallCancelBackgroundRes() {
        return 0;
    }

    public static UiStyle getTitleStyle() {
        return titleStyle;
    }

    public static UiStyle getSubtitleStyle() {
        return subtitleStyle;
    }

    public static UiStyle getConfirmStyle() {
        return confirmStyle;
    }

    public static UiStyle getCancelStyle() {
        return cancelStyle;
    }
}
