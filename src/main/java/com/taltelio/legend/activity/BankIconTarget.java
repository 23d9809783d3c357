package com.taltelio.legend.activity;

import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taltelio.legend.util.DialogHelper;

/**
 * Puts a loaded bank icon at the left of its bank row, 30dp square.
 */
class BankIconTarget extends SimpleTarget<GlideDrawable> {

    private final BankListActivity activity;
    private final TextView textView;

    BankIconTarget(BankListActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        int size = DialogHelper.dpToPx(30.0F);
        resource.setBounds(0, 0, size, size);
        textView.setCompoundDrawables(resource, null, null, null);
    }
}
