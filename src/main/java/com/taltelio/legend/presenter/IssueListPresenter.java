/*
 * Loads a paged list of issues from the knowledge API and hands the list, or a load error, to the
 * view. The launching intent's "type" extra picks one of three queries. start reads that extra and
 * must run before loadIssues, because the switch there unboxes listType. The constructor
 * subscribes to the app-wide RxBus. An AppEvent reloads the stored user and refreshes the view,
 * and an Mp3PlayerEvent is passed straight to the view. The cached user is shared by start, the
 * bus handler and the brand query.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.event.Mp3PlayerEvent;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.KnowledgeApi;
import com.taltelio.legend.util.SpUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class IssueListPresenter extends BasePresenter<IssueListPresenter.IssueListView> {
    //列表类型，'A' 时按用户车型品牌加载
    private Character listType;
    /**
     * Replaced on every AppEvent, so the brand query always uses the most recently saved user.
     */
    private User user;

    public IssueListPresenter(IssueListView view) {
        super(view);
        user = SpUtil.getUser();
        // The subscription is kept in the inherited mRxBusSubscription field. Events can arrive at
        // any time, even before start has set listType.
        mRxBusSubscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof AppEvent) {
                    user = SpUtil.getUser();
                    // The user header exists only in brand mode, so only that mode re-shows the
                    // reloaded user.
                    if (isBrandMode()) {
                        mView.showUser(user);
                    }
                    mView.refreshView();
                } else if (o instanceof Mp3PlayerEvent) {
                    mView.onEvent((Mp3PlayerEvent) o);
                }
            }
        });
    }

    public void loadIssues(int pageNum) {
        Observable<Result<ContentResult<List<Issue>>>> observable;
        // One subscriber is shared by all three branches. On success it unwraps
        // result.data.content; on failure it only tells the view.
        TQSubscriber<ContentResult<List<Issue>>> tqSubscriber =
                new TQSubscriber<ContentResult<List<Issue>>>() {
                    @Override
                    public void onRequestError(ErrorType errorType) {
                        mView.showLoadError();
                    }

                    @Override
                    public void onResult(Result<ContentResult<List<Issue>>> result) {
                        List<Issue> issueList = result.data.content;
                        mView.showIssues(issueList);
                    }
                };
        // Switching on the Character unboxes it, so a call made before start (listType still null)
        // throws NullPointerException. Page size is fixed at 10 and pageNum is passed through
        // unchanged.
        switch (listType) {
            case 'A':
                // Uses the cached user's brand id. After saveCarSetting in KnMainPresenter, that
                // id can be 0 when no brand was chosen.
                observable = Net.createService(KnowledgeApi.class).getCarBrandQuestions(user.getBrandId(), 10, pageNum);
                observable.compose(initObservable()).subscribe(tqSubscriber);
                break;
            case 'H':
                observable = Net.createService(KnowledgeApi.class).getTopMoreQuestions(10, pageNum);
                observable.compose(initObservable()).subscribe(tqSubscriber);
                break;
            case 'N':
                observable = Net.createService(KnowledgeApi.class).getNewQuestions(10, pageNum);
                observable.compose(initObservable()).subscribe(tqSubscriber);
                break;
        }
    }

    public boolean isBrandMode() {
        // The null check makes this return false before start, so a bus event that arrives early
        // does not unbox null.
        return listType != null && listType == 'A';
    }

    @Override
    public void start(Bundle savedInstanceState) {
        // Falls back to brand mode 'A' when the intent has no "type" extra.
        listType = mIntent.getCharExtra("type", 'A');
        mView.prepareView();
        if (isBrandMode()) {
            mView.showBrandUser();
            mView.showUser(user);
        } else if (user.getBrandId() == 0) {
            mView.showCarSetupHint();
        }
        // Runs last, after the mode-specific header has been set up.
        mView.refreshView();
    }

    public interface IssueListView extends BaseView {
        void prepareView();

        void refreshView();

        void showIssues(List<Issue> issues);

        void showLoadError();

        void showBrandUser();

        void showUser(User user);

        void showCarSetupHint();

        void onEvent(Mp3PlayerEvent event);
    }
}
