package com.taltelio.legend.fragment;

/**
 * What the close-account screen's payment pages (PaymentFragment) report to their host; the
 * screen hands one to its pager (CloseAccountActivity.PaymentFragmentListener). No page calls a
 * member of it yet, so it declares none.
 */
public interface FragmentListener {
}
