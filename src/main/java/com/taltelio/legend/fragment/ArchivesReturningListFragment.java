/*
 * Lists archived return-visit entries through the shared list-fragment base, with a presenter
 * supplying the data and an ArchivesAppointAdapter drawing the rows. Tapping a row copies that
 * row's ShopOrderItem fields into a new Returning object and opens the return-visit editor with
 * it.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import com.taltelio.legend.adapter.ArchivesAppointAdapter;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.entity.Returning;
import com.taltelio.legend.entity.ShopOrderItem;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.presenter.ArchivesReturningListPresenter;
import com.taltelio.legend.util.ActivityUtil;

public class ArchivesReturningListFragment extends ListViewFragment implements SimpleListViewImpl {
    private ArchivesAppointAdapter adapter;

    @Override
    protected ArchivesReturningListPresenter initPresenter() {
        return new ArchivesReturningListPresenter(this);
    }

    @Override
    protected BaseRecyclerListAdapter createAdapter() {
        // The adapter is kept in a field so the click listener can read the tapped row back from
        // it. The cast on the next lines assumes mPresenter already holds the presenter built in
        // initPresenter.
        adapter = new ArchivesAppointAdapter();
        adapter.setType(3);
        adapter.isArchives = ((ArchivesReturningListPresenter) mPresenter).isArchives();
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ShopOrderItem item = adapter.getDataList().get(position);
                Returning returning = new Returning();
                returning.id = item.id;
                returning.customerCarId = item.customerCarId;
                returning.carLicense = item.carLicense;
                returning.contactName = item.contact;
                returning.mobile = item.mobile;
                returning.expectedTimeYMD = item.timeStr;
                // The status label depends on isVisit: visited rows show visitName, and the others
                // show the client-facing order status name.
                returning.orderStatus = item.isVisit ? item.visitName : item.orderStatusClientName;
                returning.isVisit = item.isVisit;
                ActivityUtil.launchEditReturningFromFragment(thisFragment, 0, returning);
            }
        });
        return adapter;
    }
}
