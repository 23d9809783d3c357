package com.taltelio.legend.activity;

import com.taltelio.legend.fragment.FragmentListener;

/**
 * The close-account screen's listener handed to its payment pages (FragmentListener declares no
 * member yet).
 */
class PaymentFragmentListener implements FragmentListener {

    final CloseAccountActivity activity;

    PaymentFragmentListener(CloseAccountActivity activity) {
        this.activity = activity;
    }
}
