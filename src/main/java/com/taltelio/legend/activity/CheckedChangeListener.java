package com.taltelio.legend.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.OrderTag;
import com.taltelio.legend.fragment.PaymentFragment;
import com.taltelio.legend.util.ActivityUtil;

/**
 * "待结算" shows the payment tabs and pages, "已结算" the settled layout with its page of the settled
 * orders, added the first time.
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
        if (settled && activity.paymentFragment == null) {
            activity.paymentFragment = PaymentFragment.newInstance(activity.fragmentListener, OrderTag.ALL.getValue(), true);
            ActivityUtil.addFragment(activity.getSupportFragmentManager(), activity.paymentFragment, R.id.already_pay_layout);
        }
    }
}
