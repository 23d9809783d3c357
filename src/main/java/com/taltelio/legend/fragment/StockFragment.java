/*
 * Lists stock inquiries through a StockPresenter and a StockOrderListAdapter on top of the
 * ListViewFragment base, and opens stock order details for a tapped row. Keyword search and
 * filtering both change the presenter's query and then call refresh, which reloads the list with
 * it.
 */
package com.taltelio.legend.fragment;

import android.view.View;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.StockOrderListAdapter;
import com.taltelio.legend.entity.StockInquiryItem;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.presenter.SimpleListViewPresenter;
import com.taltelio.legend.presenter.StockPresenter;
import com.taltelio.legend.util.ActivityUtil;

public class StockFragment extends ListViewFragment implements SimpleListViewImpl {

    @Override
    protected SimpleListViewPresenter initPresenter() {
        return new StockPresenter(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected BaseRecyclerListAdapter createAdapter() {
        // Declared final so that the click listener can read the tapped row from it.
        final StockOrderListAdapter adapter = new StockOrderListAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each row is cast to StockInquiryItem, and only its id goes to the detail screen.
                StockInquiryItem item = (StockInquiryItem) adapter.getData().get(position);
                ActivityUtil.launchStockOrderDetailsFromFragment(thisFragment, item.id);
            }
        });
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void searchByKeyword(String keyword) {
        // Unregisters the presenter before the keyword changes, then refresh reloads with the
        // new query.
        mPresenter.unRegistrePresenter();
        ((StockPresenter) mPresenter).setKeyword(keyword);
        refresh();
    }

    /**
     * The boxed Integer arguments are passed on as they are, so null values reach setQuery
     * unchanged. The cast requires mPresenter to be the StockPresenter from initPresenter, and
     * refresh follows without unRegistrePresenter.
     */
    @SuppressWarnings("unchecked")
    public void filterOrders(String goodsBrand, String goodsCategory,
                             Integer startRestMount, Integer endRestMount,
                             Integer shopId, String sortField) {
        ((StockPresenter) mPresenter).setQuery(
                goodsBrand, goodsCategory,
                startRestMount, endRestMount,
                shopId, sortField);
        refresh();

    }
}
