/*
 * Lists the user's own questions or answers, searches within them, and relays audio player events
 * to the view. The list kind comes from the "type" intent extra read in start. It selects the
 * request in loadIssues and is also sent as the search filter, so start must run before loading or
 * searching. From construction onward, the presenter listens on the shared RxBus and forwards each
 * Mp3PlayerEvent to the view.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.event.Mp3PlayerEvent;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.QuestionApi;
import com.taltelio.legend.util.SpUtil;

import java.util.List;

import rx.functions.Action1;

public class MyIssueListPresenter extends BasePresenter<MyIssueListPresenter.MyIssueListView> {

    public interface MyIssueListView extends BaseView {
        void showIssues(ContentResult<List<Issue>> content);

        void showError();

        void showSearchResult(ContentResult<List<Issue>> content);

        void showSearchError();

        void onEvent(Mp3PlayerEvent event);

        void initView();
    }

    /**
     * Holds the intent's "type" extra and stays null until start runs.
     */
    private String issueType;

    public MyIssueListPresenter(MyIssueListView view) {
        super(view);
        // Receives every RxBus object but acts only on Mp3PlayerEvent. The subscription is stored
        // in the inherited mRxBusSubscription field.
        mRxBusSubscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof Mp3PlayerEvent) {
                    mView.onEvent((Mp3PlayerEvent) o);
                }
            }
        });
    }

    public void loadIssues(int pageNo) {
        // Read up front, though only the "Q" branch sends it.
        int userId = SpUtil.getUserId();
        // One subscriber serves both branches, so answers and questions reach the view through the
        // same showIssues and showError calls.
        TQSubscriber<ContentResult<List<Issue>>> subscriber = new TQSubscriber<ContentResult<List<Issue>>>() {
            @Override
            public void onRequestError(ErrorType errorType) {
                mView.showError();
            }

            @Override
            public void onResult(Result<ContentResult<List<Issue>>> result) {
                mView.showIssues(result.data);
            }
        };
        // "A" fetches answers without a user id, and "Q" fetches questions for userId. Any other
        // value, including null before start, sends no request and leaves the view unchanged.
        if ("A".equals(issueType)) {
            Net.createService(QuestionApi.class)
                    .getMyAnswers(pageNo)
                    .compose(this.<Result<ContentResult<List<Issue>>>>initObservable())
                    .subscribe(subscriber);
        } else if ("Q".equals(issueType)) {
            Net.createService(QuestionApi.class)
                    .getMyQuestions(userId, pageNo)
                    .compose(this.<Result<ContentResult<List<Issue>>>>initObservable())
                    .subscribe(subscriber);
        }
    }

    public void searchIssues(String query, int pageNo) {
        // issueType is passed as is, so the search is limited to the same kind as the list. Errors
        // go to showSearchError, which is separate from the list's showError.
        Net.createService(QuestionApi.class)
                .searchUserQuestions(query, issueType, pageNo)
                .compose(this.<Result<ContentResult<List<Issue>>>>initObservable())
                .subscribe(new TQSubscriber<ContentResult<List<Issue>>>() {
                    @Override
                    public void onRequestError(ErrorType errorType) {
                        mView.showSearchError();
                    }

                    @Override
                    public void onResult(Result<ContentResult<List<Issue>>> result) {
                        mView.showSearchResult(result.data);
                    }
                });
    }

    @Override
    public void start(Bundle savedInstanceState) {
        issueType = mIntent.getStringExtra("type");
        mView.initView();
    }
}
