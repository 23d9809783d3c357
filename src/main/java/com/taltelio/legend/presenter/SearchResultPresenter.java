/*
 * Shows question search results for a keyword string taken from the launching intent. start only
 * stores and displays the keywords and prepares the view; loading is left to loadIssues, which
 * must run after start because it reads the stored keywords. Each page's issues go to the view,
 * and a request error shows the load-error state.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.QuestionApi;

import java.util.List;

public class SearchResultPresenter extends BasePresenter<SearchResultPresenter.SearchResultView> {
    /**
     * Set once in start from the "keywords" extra and reused for every page request.
     */
    private String keywords;

    public interface SearchResultView extends BaseView {
        void initView();
        void showKeywords(String keywords);
        void showIssues(List<Issue> issues);
        void showLoadError();
    }

    public SearchResultPresenter(SearchResultView view) {
        super(view);
    }

    @Override
    public void start(Bundle bundle) {
        keywords = mIntent.getStringExtra("keywords");
        mView.showKeywords(keywords);
        mView.initView();
    }

    public void loadIssues(int page) {

        Net.createService(QuestionApi.class)
                .searchQuestions(keywords, page)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<ContentResult<List<Issue>>>() {
                    @Override
                    public void onResult(Result<ContentResult<List<Issue>>> r) {
                        // A reply missing either the data or its content list is ignored, so the
                        // view keeps what it already shows.
                        if (r.data != null && r.data.content != null) {
                            mView.showIssues(r.data.content);
                        }
                    }

                    @Override
                    public void onRequestError(ErrorType errorType) {
                        mView.showLoadError();
                    }
                });
    }
}
