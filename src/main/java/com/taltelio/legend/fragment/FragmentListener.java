package com.taltelio.legend.fragment;

import com.taltelio.legend.entity.Customer;

import java.util.List;

/**
 * What the close-account screen's payment pages (PaymentFragment) ask of their host; the screen
 * hands one to its pager (CloseAccountActivity.PaymentFragmentListener).
 */
public interface FragmentListener {
    /**
     * The loaded orders of one page: of one order kind (an OrderTag value, ALL for every kind),
     * settled or still to settle. Empty until the screen has loaded them.
     */
    List<Customer> getOrders(int orderTag, boolean settled);
}
