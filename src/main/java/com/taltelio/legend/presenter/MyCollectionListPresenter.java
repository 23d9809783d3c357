/*
 * Loads the signed-in user's favourites page by page and removes single entries on request. The
 * list request takes the user id from SpUtil and hands the page content to the view, or asks the
 * view to show an error state when the request fails. Deletion sends the item id and, on success,
 * reports the list position back so the view can drop that row.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.knowledge.entity.TaltelioData;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.KnowledgeApi;
import com.taltelio.legend.util.SpUtil;

import java.util.List;

public class MyCollectionListPresenter extends BasePresenter<MyCollectionListPresenter.MyCollectionListView> {

    public interface MyCollectionListView extends BaseView {
        void initView();

        void showCollectionList(List<TaltelioData> content);

        void onCollectionRemoved(int position);

        void showError();
    }

    public MyCollectionListPresenter(MyCollectionListView view) {
        super(view);
    }

    public void loadCollectionList(int pageNo) {
        Net.createService(KnowledgeApi.class)
                .getFavourites(SpUtil.getUserId(), pageNo)
                .compose(this.<Result<ContentResult<List<TaltelioData>>>>initObservable())
                .subscribe(new TQSubscriber<ContentResult<List<TaltelioData>>>() {
                    @Override
                    public void onRequestError(ErrorType errorType) {
                        mView.showError();
                    }

                    @Override
                    public void onResult(Result<ContentResult<List<TaltelioData>>> result) {
                        // Unwraps result.data.content, so the view receives only the list and not
                        // the paging wrapper.
                        mView.showCollectionList(result.data.content);
                    }
                });
    }

    /**
     * The position is never sent to the server. It is only carried through to the callback, which
     * is why it is final.
     */
    public void deleteCollection(int id, final int position) {
        Net.createService(KnowledgeApi.class)
                .praiseBookById(id)
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        // The view is told only from onResult; this subscriber has no error
                        // override, so no removal is reported when the request fails.
                        mView.onCollectionRemoved(position);
                    }
                });
    }

    @Override
    public void start(Bundle savedInstanceState) {
        mView.initView();
    }
}
