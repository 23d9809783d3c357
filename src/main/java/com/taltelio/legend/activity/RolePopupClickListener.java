/*
 * Dismisses the role popup when its background view is tapped.
 */
package com.taltelio.legend.activity;

import android.view.View;

import com.taltelio.legend.R;

class RolePopupClickListener implements View.OnClickListener {
    final RoleSwitchClickListener roleListener;

    RolePopupClickListener(RoleSwitchClickListener roleListener) {
        this.roleListener = roleListener;
    }

    @Override
    public void onClick(View v) {
        // Turns the action bar arrow back to its closed icon first.
        this.roleListener.leftText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
        this.roleListener.activity.rolePopup.dismiss();
    }
}
