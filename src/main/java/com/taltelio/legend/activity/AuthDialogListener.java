package com.taltelio.legend.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The certification prompt of the red envelope screen: "立刻认证" opens the technician
 * certification, "稍后提醒" only closes the prompt.
 */
class AuthDialogListener implements DialogInterface.OnClickListener {
    final RedEnvelopeActivity activity;

    AuthDialogListener(RedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.startActivity(new Intent(activity, TechnicianAuthenticateActivity.class));
        }
    }
}
