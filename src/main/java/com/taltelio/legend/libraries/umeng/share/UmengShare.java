package com.taltelio.legend.libraries.umeng.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a text by SMS to a phone number: opens the messaging app with the text filled in.
 */
public class UmengShare {

    public static void share(Activity activity, String phone, String text, UMShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone)));
        intent.putExtra("sms_body", text);
        if (listener != null) {
            listener.onStart(SHARE_MEDIA.SMS);
        }
        try {
            activity.startActivity(intent);
            if (listener != null) {
                listener.onResult(SHARE_MEDIA.SMS);
            }
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(SHARE_MEDIA.SMS, e);
            }
        }
    }
}
