/*
 * Fetches pages of card recharge statistics and keeps them in one list that the view displays. All
 * three loaders call getCardRechargeList with the same date and card type. They differ only in the
 * last argument and in how the response merges with the stored accounts: refresh replaces the
 * list, load-more appends to it and load-previous prepends to it. Because the list is shared
 * across calls, a refresh should come first so that later appends and prepends build on current
 * data.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.AccountCardStatisticsVO;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.HomePageApi;

import java.util.ArrayList;
import java.util.List;

public class MemberRechargePresenter extends BasePresenter<MemberRechargePresenter.MemberRechargeView> {

    public interface MemberRechargeView extends BaseView {
        void showAccounts(List<AccountCardStatisticsVO> result);

        void initView();
    }

    /**
     * Rows shown by the view. Refresh and load-previous reassign it, and load-more grows it in
     * place.
     */
    private List<AccountCardStatisticsVO> accounts = new ArrayList<>();

    public MemberRechargePresenter(MemberRechargeView view) {
        super(view);
    }

    /**
     * Sends 1 as the last argument and runs behind the progress-dialog transformer, as the other
     * two loaders do.
     */
    public void refreshStatistics(int cardType, String date) {
        Net.createService(HomePageApi.class).getCardRechargeList(date, cardType,
                1)
                .compose(this.<Result<List<AccountCardStatisticsVO>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<AccountCardStatisticsVO>>() {
                    @Override
                    public void onResult(Result<List<AccountCardStatisticsVO>> result) {
                        // Replaces the list, falling back to an empty one when data is null.
                        accounts = result.data != null ? result.data
                                : new ArrayList<AccountCardStatisticsVO>();
                        mView.showAccounts(result.data);
                    }
                });
    }

    public void loadMoreStatistics(int cardType, String date) {
        Net.createService(HomePageApi.class).getCardRechargeList(date, cardType,
                2)
                .compose(this.<Result<List<AccountCardStatisticsVO>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<AccountCardStatisticsVO>>() {
                    @Override
                    public void onResult(Result<List<AccountCardStatisticsVO>> result) {
                        List<AccountCardStatisticsVO> data = result.data;
                        // An empty or null page changes nothing and sends nothing to the view, so
                        // the last shown list stays on screen.
                        if (data != null && data.size() > 0) {
                            // Appends after the existing rows: with accounts [a, b] and a page
                            // [c], the view is shown [a, b, c].
                            accounts.addAll(data);
                            mView.showAccounts(accounts);
                        }
                    }
                });
    }

    public void loadPreviousStatistics(int cardType, String date) {
        Net.createService(HomePageApi.class).getCardRechargeList(date, cardType,
                3)
                .compose(this.<Result<List<AccountCardStatisticsVO>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<AccountCardStatisticsVO>>() {
                    @Override
                    public void onResult(Result<List<AccountCardStatisticsVO>> result) {
                        List<AccountCardStatisticsVO> data = result.data;
                        if (data != null && data.size() > 0) {
                            // Prepends by adding the old rows to the end of the fresh page and
                            // keeping that list: with accounts [c, d] and a page [a, b], the
                            // result is [a, b, c, d]. The response's list object becomes the
                            // stored list.
                            data.addAll(accounts);
                            accounts = data;
                            mView.showAccounts(data);
                        }
                    }
                });
    }

    @Override
    public void start(Bundle savedInstanceState) {
        // Only builds the view; nothing is loaded until a loader is called.
        mView.initView();
    }
}
