package com.weltetia.sdk.jdupgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

/**
 * What the upgrade shows when the server offers a newer version. The SDK hosts it in its remind
 * screen: onCreateView builds the view, onResume runs each time the screen comes to the front.
 * The texts come from the server's answer (title, subtitle, content, force, url).
 */
public abstract class RemindView {

    private JSONObject upgradeInfo = new JSONObject();
    private RemindType remindType = RemindType.UPGRADE_REMIND;
    private boolean unlimited;
    private Activity host;

    void bind(JSONObject upgradeInfo, RemindType remindType, boolean unlimited) {
        this.upgradeInfo = upgradeInfo;
        this.remindType = remindType;
        this.unlimited = unlimited;
    }

    /** The remind screen gives the view its host before it builds it. */
    public void attach(Activity host) {
        this.host = host;
    }

    public abstract View onCreateView(Context context);

    public void onResume() {
    }

    public RemindType getRemindType() {
        return remindType;
    }

    public String getRemindTitle() {
        return upgradeInfo.optString("title", "");
    }

    public String getRemindSubTitle() {
        return upgradeInfo.optString("subtitle", "");
    }

    public String getRemindContent() {
        return upgradeInfo.optString("content", "");
    }

    public String getConfirmButtonText() {
        return host == null ? "" : host.getString(R.string.jdsdk_upgrade_confirm);
    }

    /** No way out of a forced upgrade: its cancel button has no text and stays hidden. */
    public String getCancelButtonText() {
        return host == null || isForceUpgrade() ? "" : host.getString(R.string.jdsdk_upgrade_cancel);
    }

    public boolean isForceUpgrade() {
        return upgradeInfo.optBoolean("force", false);
    }

    /** A check the user asked for is not one they can turn off. */
    public boolean hideRejectCheckbox() {
        return unlimited;
    }

    /** Opens the new version's download address; a forced upgrade keeps the dialog up. */
    public void confirm() {
        String url = upgradeInfo.optString("url", "");
        if (host == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            Intent download = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            download.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.startActivity(download);
        }
        if (!isForceUpgrade()) {
            host.finish();
        }
    }

    /**
     * Closes the dialog. Reject (the checkbox) only matters to a limited check, which would skip
     * this version; the unlimited check hides the checkbox.
     */
    public void cancel(boolean reject) {
        if (host != null) {
            host.finish();
        }
    }
}
