package com.taltelio.legend.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.InquiryListAdapter;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.entity.PayStatus;

/**
 * A page of the close-account screen: the loaded orders of one order kind (a pager tab), or the
 * settled ones (already_pay_layout), as the settlement list shows them.
 */
public class PaymentFragment extends BaseFragment {

    private FragmentListener listener;
    private final InquiryListAdapter adapter = new InquiryListAdapter();

    public static PaymentFragment newInstance(FragmentListener listener, int orderTag, boolean settled) {
        PaymentFragment fragment = new PaymentFragment();
        fragment.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putInt("orderTag", orderTag);
        bundle.putBoolean("settled", settled);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        adapter.isPayMode = true;
        adapter.statusFilter = (mBundle.getBoolean("settled") ? PayStatus.YJS : PayStatus.DJS).getValue();
        adapter.setFragment(this);
        RecyclerView list = (RecyclerView) mView.findViewById(R.id.payment_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        showOrders();
    }

    /** Shows the host's orders of this page, as last loaded. */
    public void showOrders() {
        if (listener != null && mBundle != null) {
            adapter.setData(listener.getOrders(mBundle.getInt("orderTag"), mBundle.getBoolean("settled")));
        }
    }
}
