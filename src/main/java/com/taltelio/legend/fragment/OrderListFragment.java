/*
 * Plugs OrderListPresenter and InquiryListAdapter into the shared ListViewFragment flow. The
 * search and delete methods store parameters on the presenter and then call refresh, so the reload
 * uses them. A RESULT_OK return from a launched activity also refreshes and notifies an optional
 * listener, and setRetainInstance keeps the instance across configuration changes.
 */
package com.taltelio.legend.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.InquiryListAdapter;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.presenter.OrderListPresenter;
import com.taltelio.legend.presenter.SimpleListViewPresenter;

public class OrderListFragment extends ListViewFragment implements SimpleListViewImpl {

    /**
     * Callback run when a child activity returns RESULT_OK, after refresh() has been called.
     */
    public interface OrderDetailSuccessImpl {
        void onSuccess();
    }

    private OrderDetailSuccessImpl detailSuccessListener;


    @Override
    protected SimpleListViewPresenter initPresenter() {
        return new OrderListPresenter(this);
    }


    @Override
    protected BaseRecyclerListAdapter createAdapter() {
        InquiryListAdapter adapter = new InquiryListAdapter();
        // Reads pay mode and status filter from mPresenter, so the presenter must exist before the
        // adapter is created.
        adapter.isPayMode = ((OrderListPresenter) mPresenter).isCloseAccount();
        adapter.statusFilter = ((OrderListPresenter) mPresenter).getPayStatus();
        adapter.setFragment(this);
        return adapter;
    }

    public void searchOrders(String queryKeyword, String startDate, String endDate, String carNo, String customerName, String staffName, int orderStatus) {
        ((OrderListPresenter) mPresenter).setQueryParams(queryKeyword, startDate, endDate, carNo, customerName, staffName, orderStatus);
        refresh();
    }

    public void setOrderDetailSuccessListener(OrderDetailSuccessImpl orderDetailSuccessListener) {
        detailSuccessListener = orderDetailSuccessListener;
    }


    public void searchOrdersByStatus(String queryStartTime, String queryEndTime, String plateNumber, String name, int orderType, String queryKeyword) {
        ((OrderListPresenter) mPresenter).setSearchParams(queryStartTime, queryEndTime, plateNumber, name, orderType, queryKeyword);
        refresh();
    }

    public void deleteOrder(String order) {
        mPresenter.unRegistrePresenter();
        ((OrderListPresenter) mPresenter).setKeyword(order);
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes are ignored, so a cancelled screen neither reloads nor notifies.
        if (resultCode == Activity.RESULT_OK) {
            refresh();
            if (null != detailSuccessListener) {
                detailSuccessListener.onSuccess();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object is kept across configuration changes, so mPresenter and the query
        // parameters stored on it survive a rotation.
        setRetainInstance(true);
    }

}
