package com.taltelio.legend.activity;

import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.OrderTag;
import com.taltelio.legend.entity.PayStatus;
import com.taltelio.legend.fragment.FragmentListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The close-account screen's listener handed to its payment pages: each page gets the screen's
 * loaded orders of its order kind, settled (已结算) or not.
 */
class PaymentFragmentListener implements FragmentListener {

    final CloseAccountActivity activity;

    PaymentFragmentListener(CloseAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<Customer> getOrders(int orderTag, boolean settled) {
        List<Customer> orders = new ArrayList<>();
        if (activity.orders != null) {
            for (Customer order : activity.orders) {
                if ((order.payStatus == PayStatus.YJS.getValue()) == settled
                        && (orderTag == OrderTag.ALL.getValue() || order.orderTag == orderTag)) {
                    orders.add(order);
                }
            }
        }
        return orders;
    }
}
