/*
 * Opens the role selector below the action bar when the role text is tapped. The popup is built on
 * first use and stored in the activity's rolePopup, so later taps reuse it together with its
 * listeners. RoleCheckedChangeListener handles a choice, and RolePopupClickListener handles a tap
 * on the background.
 */
package com.taltelio.legend.activity;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.business.model.User;

class RoleSwitchClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int roleCount;
    final User user;

    RoleSwitchClickListener(MainActivity activity, int i, User user) {
        this.activity = activity;
        this.roleCount = i;
        this.user = user;
    }

    /** The action bar's role text (MainActivity's actionBarLeftText, which only subclasses may read). */
    TextView leftText() {
        return (TextView) this.activity.findViewById(R.id.actionbar_left_text);
    }

    @Override
    public void onClick(View v) {
        if (this.activity.rolePopup == null) {
            View convertView = View.inflate(this.activity, R.layout.dialog_entrepreneur_layout, null);
            convertView.setOnClickListener(new RolePopupClickListener(this));
            RadioButton firstBtn = (RadioButton) convertView.findViewById(R.id.rd_btn_first);
            RadioButton secBtn = (RadioButton) convertView.findViewById(R.id.rd_btn_sec);
            RadioButton thirdBtn = (RadioButton) convertView.findViewById(R.id.rd_btn_third);
            // Two roles hide the middle button (INVISIBLE keeps its space) and fill the first and
            // third buttons; three roles fill all three. Any other count leaves the layout's
            // texts.
            if (this.roleCount == 2) {
                secBtn.setVisibility(4);
                firstBtn.setText(this.user.getRoleList().get(0).getRoleName());
                thirdBtn.setText(this.user.getRoleList().get(1).getRoleName());
            } else if (this.roleCount == 3) {
                firstBtn.setText(this.user.getRoleList().get(0).getRoleName());
                secBtn.setText(this.user.getRoleList().get(1).getRoleName());
                thirdBtn.setText(this.user.getRoleList().get(2).getRoleName());
            }
            this.activity.rolePopup = new PopupWindow(convertView, -1, -1);
            this.activity.rolePopup.setFocusable(true);
            ((RadioGroup) convertView.findViewById(R.id.rd_group)).setOnCheckedChangeListener(new RoleCheckedChangeListener(this));
        }
        // From API 24 the height is set to the screen height minus the action bar's bottom edge,
        // so the popup fills the area below the bar. For example, a 1920 px screen with the bar
        // ending at 210 gives 1710.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect display = new Rect();
            this.activity.getSupportActionBar().getCustomView().getGlobalVisibleRect(display);
            this.activity.rolePopup.setHeight(this.activity.getSupportActionBar().getCustomView().getResources().getDisplayMetrics().heightPixels - display.bottom);
        }
        this.activity.rolePopup.showAsDropDown(this.activity.getSupportActionBar().getCustomView());
        this.activity.rolePopup.setBackgroundDrawable(new BitmapDrawable());
        // The focused arrow marks the popup as open, and both listeners reset it when it closes.
        leftText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow_focus, 0);
    }
}
