/*
 * Loads pages of unanswered questions of a type taken from the intent. start reads the type, shows
 * a loading state and requests page 1. loadQuestions can be called again with other page numbers
 * and passes the server's paged result to the view. Mp3 player events from the app bus are
 * forwarded to the view.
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

import java.util.List;

import rx.functions.Action1;

public class QuestionNoAnswerListPresenter extends BasePresenter<QuestionNoAnswerListPresenter.QuestionNoAnswerListView> {
    /**
     * Read from the intent extra "type" in start, defaulting to 0, and sent with every page
     * request.
     */
    private int type;

    public QuestionNoAnswerListPresenter(QuestionNoAnswerListView questionNoAnswerListView) {
        super(questionNoAnswerListView);
        mRxBusSubscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof Mp3PlayerEvent) {
                    mView.onEvent((Mp3PlayerEvent) o);
                }
            }
        });
    }

    public void loadQuestions(int pageIndex) {
        Net.createService(QuestionApi.class).getQuestionsByType(pageIndex, type)
                .compose(initProgressDialogObservable()).subscribe(new TQSubscriber<ContentResult<List<Issue>>>() {
            @Override
            public void onResult(Result<ContentResult<List<Issue>>> data) {
                mView.showQuestions(data.data);
            }

            // Overridden without calling super, so a failed load only shows the view's error
            // state.
            @Override
            public void onRequestError(ErrorType errorType) {
                mView.showLoadError();
            }
        });
    }

    @Override
    public void start(Bundle bundle) {
        type = mIntent.getIntExtra("type", 0);
        mView.showLoading();
        loadQuestions(1);
    }

    public interface QuestionNoAnswerListView extends BaseView {
        void onEvent(Mp3PlayerEvent mp3PlayerEvent);

        void showQuestions(ContentResult<List<Issue>> data);

        void showLoading();

        void showLoadError();
    }
}
