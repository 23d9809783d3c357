/*
 * Applies a role picked in the role popup. It sets the activity's rolePermission from the chosen
 * role, rebuilds the legend tab through showLegendTab and shows the role name in the action bar,
 * then closes the popup.
 */
package com.taltelio.legend.activity;

import android.widget.RadioGroup;

import com.taltelio.legend.R;

class RoleCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final RoleSwitchClickListener roleListener;

    RoleCheckedChangeListener(RoleSwitchClickListener roleListener) {
        this.roleListener = roleListener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rd_btn_first /*2131298019*/:
                this.roleListener.activity.rolePermission = this.roleListener.user.getRoleList().get(0).getPermission();
                this.roleListener.activity.showLegendTab();
                this.roleListener.leftText().setText(this.roleListener.user.getRoleList().get(0).getRoleName());
                break;
            case R.id.rd_btn_sec /*2131298020*/:
                this.roleListener.activity.rolePermission = this.roleListener.user.getRoleList().get(1).getPermission();
                this.roleListener.activity.showLegendTab();
                this.roleListener.leftText().setText(this.roleListener.user.getRoleList().get(1).getRoleName());
                break;
            case R.id.rd_btn_third /*2131298021*/:
                // The third button maps to the last role. With two roles that is role 1, because
                // the middle button is hidden; with three roles it is role 2.
                this.roleListener.activity.rolePermission = this.roleListener.user.getRoleList().get(this.roleListener.roleCount - 1).getPermission();
                this.roleListener.activity.showLegendTab();
                this.roleListener.leftText().setText(this.roleListener.user.getRoleList().get(this.roleListener.roleCount - 1).getRoleName());
                break;
        }
        // isBoss follows the displayed role name rather than the permission, and is recomputed
        // after every change.
        this.roleListener.activity.isBoss = "老板".equals(this.roleListener.leftText().getText().toString());
        this.roleListener.activity.rolePopup.dismiss();
        // Resets the arrow to its closed icon.
        this.roleListener.leftText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
    }
}
