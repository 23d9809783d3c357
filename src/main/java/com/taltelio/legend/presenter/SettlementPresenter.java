package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.PayStatus;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.SettlementApi;
import com.taltelio.legend.util.SpUtil;

import java.util.Map;

/**
 * Order collection: pending settlement orders in tabs by order kind, and orders put on account.
 * The radio buttons carry the count of each, keyed in the server's answer by the pay status value.
 */
public class SettlementPresenter extends BasePresenter<SettlementPresenter.SettlementView> {

    public SettlementPresenter(SettlementView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedState) {
        mView.setupActionBar();
        mView.setupTabs(isSingleTab());
        loadOrderCounts();
    }

    /** Taltelio users have the one page of all orders, without the tab strip. */
    public boolean isSingleTab() {
        return SpUtil.isTaltelioUser();
    }

    public void onRadioChecked(int checkedId) {
        if (checkedId == R.id.close_account_rb_already) {
            // Orders may have been put on account on the other side since the list was loaded.
            mView.showAlreadyPayState(true);
        } else {
            mView.refreshTabVisibility();
        }
    }

    /** After an order was handled its lists reload themselves; the counts reload here. */
    public void refresh() {
        loadOrderCounts();
    }

    private void loadOrderCounts() {
        Net.createService(SettlementApi.class)
                .getSettlementOrderCount()
                .compose(this.<Result<Map<String, Integer>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<Map<String, Integer>>() {
                    @Override
                    public void onResult(Result<Map<String, Integer>> result) {
                        mView.updateOrderCounts(count(result.data, PayStatus.DJS), count(result.data, PayStatus.GZ));
                    }
                });
    }

    private static int count(Map<String, Integer> counts, PayStatus status) {
        Integer count = counts == null ? null : counts.get(String.valueOf(status.getValue()));
        return count == null ? 0 : count;
    }

    public interface SettlementView extends BaseView {
        void setupActionBar();

        void setupTabs(boolean showAll);

        void showAlreadyPayState(boolean isRefresh);

        void refreshTabVisibility();

        void updateOrderCounts(int count, int countAlreayPay);
    }
}
