package com.weltetia.sdk.jdupgrade.config;

import android.graphics.Color;

import com.weltetia.sdk.jdupgrade.inner.ui.UiStyle;

/**
 * The look of the upgrade dialog. A resource id of 0 or a null style leaves the layout's own.
 */
public class UpgradeConfig2 {

    public static int headerImageRes;
    public static int contentBackgroundRes;
    public static int dialogBackgroundRes;
    public static int upgradeConfirmBackgroundRes;
    public static int upgradeCancelBackgroundRes;
    public static int installConfirmBackgroundRes;
    public static int installCancelBackgroundRes;

    public static UiStyle titleStyle = new UiStyle(18, Color.parseColor("#222222"), true);
    public static UiStyle subtitleStyle = new UiStyle(14, Color.parseColor("#666666"), false);
    public static UiStyle confirmStyle = new UiStyle(16, Color.WHITE, true);
    public static UiStyle cancelStyle = new UiStyle(16, Color.parseColor("#666666"), false);

    public static int getHeaderImageRes() {
        return headerImageRes;
    }

    public static int getContentBackgroundRes() {
        return contentBackgroundRes;
    }

    public static int getDialogBackgroundRes() {
        return dialogBackgroundRes;
    }

    public static int getUpgradeConfirmBackgroundRes() {
        return upgradeConfirmBackgroundRes;
    }

    public static int getUpgradeCancelBackgroundRes() {
        return upgradeCancelBackgroundRes;
    }

    public static int getInstallConfirmBackgroundRes() {
        return installConfirmBackgroundRes;
    }

    public static int getInstallCancelBackgroundRes() {
        return installCancelBackgroundRes;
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
