/*
 * Lists spray orders through a SprayOrderListPresenter and a SprayOrderListAdapter on top of the
 * ListViewFragment base, and opens the detail screen for a tapped row. searchByKeyword and
 * filterOrders change the presenter's query and then call refresh to reload the list.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.SprayOrderListAdapter;
import com.taltelio.legend.entity.SprayInquiryItem;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.presenter.SimpleListViewPresenter;
import com.taltelio.legend.presenter.SprayOrderListPresenter;
import com.taltelio.legend.util.ActivityUtil;

public class SprayOrderListFragment extends ListViewFragment implements SimpleListViewImpl {

    @Override
    protected SimpleListViewPresenter initPresenter() {
        return new SprayOrderListPresenter(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected BaseRecyclerListAdapter createAdapter() {
        // Declared final so that the click listener can read rows from this adapter.
        final SprayOrderListAdapter adapter = new SprayOrderListAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row at the clicked position is cast to SprayInquiryItem, and its id is the
                // only value passed to the detail screen.
                SprayInquiryItem item = (SprayInquiryItem) adapter.getData().get(position);
                ActivityUtil.launchSprayOrderDetailsFromFragment(thisFragment, item.id);
            }
        });
        return adapter;
    }

    public void searchByKeyword(String keyword) {
        // Unregisters the presenter before the keyword changes, then refresh starts a new load
        // with the new query.
        mPresenter.unRegistrePresenter();
        ((SprayOrderListPresenter) mPresenter).setKeyword(keyword);
        refresh();
    }

    /**
     * The cast relies on mPresenter being the SprayOrderListPresenter from initPresenter; unlike
     * searchByKeyword, this method does not call unRegistrePresenter before refresh.
     */
    @SuppressWarnings("unchecked")
    public void filterOrders(String selectedSprayOrderType, int operationStatus, String isPrepay, int selectedTime) {
        ((SprayOrderListPresenter) mPresenter).setQuery(selectedSprayOrderType, operationStatus, isPrepay, selectedTime);
        refresh();
    }
}
