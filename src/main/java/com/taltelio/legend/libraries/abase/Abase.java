package com.taltelio.legend.libraries.abase;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.libraries.abase.entity.AbaseUpdate;

/**
 * App updates: hands the new version's download address to the system, which downloads it.
 */
public class Abase {

    public static void startUpdate(AbaseUpdate update) {
        if (update == null || TextUtils.isEmpty(update.downloadUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(update.downloadUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplicationLike.appContext.startActivity(intent);
    }
}
