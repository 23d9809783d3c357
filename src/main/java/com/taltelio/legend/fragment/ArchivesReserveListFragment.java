/*
 * List of archive reservations that wires ArchivesReserveListPresenter to an
 * ArchivesAppointAdapter and opens an order's detail screen when a row is tapped.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import com.taltelio.legend.adapter.ArchivesAppointAdapter;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.entity.Order;
import com.taltelio.legend.entity.ShopOrderItem;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.presenter.ArchivesReserveListPresenter;
import com.taltelio.legend.presenter.SimpleListViewPresenter;
import com.taltelio.legend.util.ActivityUtil;

public class ArchivesReserveListFragment extends ListViewFragment implements SimpleListViewImpl {


    @Override
    protected SimpleListViewPresenter initPresenter() {
        return new ArchivesReserveListPresenter(this);
    }

    @Override
    protected BaseRecyclerListAdapter createAdapter() {
        // The adapter is created here so the click listener below can capture it and read the item
        // at the tapped position.
        final BaseRecyclerListAdapter adapter = new ArchivesAppointAdapter();
        ((ArchivesAppointAdapter)adapter).setFromType(0);
        adapter.setOnRecyclerViewItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only the id of the ShopOrderItem is copied into a new Order, so the detail
                // screen gets a bare Order carrying just that id; the cast assumes every adapter
                // item is a ShopOrderItem.
                Order order = new Order();
                order.id = ((ShopOrderItem) adapter.getData().get(position)).id;
                ActivityUtil.launchOrderDetailFromFragment(thisFragment, 0, order);
            }
        });
        return adapter;
    }
}
