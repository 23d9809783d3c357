package com.taltelio.legend.activity;

import android.view.View;
import android.widget.RadioGroup;

/**
 * "待结算" shows the payment tabs and pages, "已结算" the settled layout.
 */
class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final CloseAccountActivity activity;

    CheckedChangeListener(CloseAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean settled = checkedId == activity.mCloseAccountRbAlready.getId();
        activity.mCloseAccountTabview.setVisibility(settled ? View.GONE : View.VISIBLE);
        activity.mCloseAccountViewPager.setVisibility(settled ? View.GONE : View.VISIBLE);
        activity.mAlreadyPayLayout.setVisibility(settled ? View.VISIBLE : View.GONE);
    }
}
