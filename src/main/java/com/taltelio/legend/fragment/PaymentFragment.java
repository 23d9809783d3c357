package com.taltelio.legend.fragment;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseFragment;

/**
 * A payment page of the close-account screen (CloseAccountActivity keeps the one in front). The
 * screen calls none of its members, so it is the page's plain container.
 */
public class PaymentFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment;
    }
}
