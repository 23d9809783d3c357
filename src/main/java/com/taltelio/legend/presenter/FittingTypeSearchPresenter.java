/*
 * Drives a goods-category picker that gets two lists from the server. On start it sets up the
 * toolbar and search box and then fetches the hot categories. searchCategory fetches the
 * categories matching typed keywords. Each answer goes to its own view callback, so the default
 * list and the search results stay apart, and both requests show the progress dialog.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.GoodsCategoryVO;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.FastOrderApi;

import java.util.List;

public class FittingTypeSearchPresenter extends BasePresenter<FittingTypeSearchPresenter.FittingTypeView> {

    public FittingTypeSearchPresenter(FittingTypeView mView) {
        super(mView);
    }

    /**
     * Keywords go to the server unchanged, and the answer goes to showSearchResults rather than
     * showCategories.
     */
    public void searchCategory(String keywords) {
        Net.create(FastOrderApi.class).getGoodsCategories(keywords)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<GoodsCategoryVO>>() {
                    @Override
                    public void onResult(Result<List<GoodsCategoryVO>> result) {
                        mView.showSearchResults(result.data);
                    }
                });
    }

    public void loadCategories() {
        Net.create(FastOrderApi.class).getHotGoodsCategories()
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<GoodsCategoryVO>>() {
                    @Override
                    public void onResult(Result<List<GoodsCategoryVO>> result) {
                        mView.showCategories(result.data);
                    }
                });
    }

    @Override
    public void start(Bundle bundle) {
        // The toolbar and search view are set up before the hot categories are requested.
        mView.initToolbar();
        mView.initSearchView();

        loadCategories();
    }

    public interface FittingTypeView extends BaseView {

        void initToolbar();

        void initSearchView();

        void showSearchResults(List<GoodsCategoryVO> categories);

        void showCategories(List<GoodsCategoryVO> categories);
    }
}
