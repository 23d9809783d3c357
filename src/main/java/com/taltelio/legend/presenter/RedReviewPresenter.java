package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.ExamineDetail;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.HomePageApi;

/**
 * Review of one red packet claim (the intent's "id"): the claim is shown, then passed (1) or
 * refused (2).
 */
public class RedReviewPresenter extends BasePresenter<RedReviewPresenter.RedReviewView> {
    private int examineId;

    public RedReviewPresenter(RedReviewView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedState) {
        examineId = mIntent.getIntExtra("id", 0);
        mView.setupActionBar();
        Net.createService(HomePageApi.class)
                .getExamineDetail(examineId)
                .compose(this.<Result<ExamineDetail>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<ExamineDetail>() {
                    @Override
                    public void onResult(Result<ExamineDetail> result) {
                        if (result.data != null) {
                            mView.showDetail(result.data);
                        }
                    }
                });
    }

    public void submitReview(int status) {
        Net.createService(HomePageApi.class)
                .examine(examineId, status)
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        mView.onReviewSuccess();
                    }
                });
    }

    public interface RedReviewView extends BaseView {
        void setupActionBar();

        void showDetail(ExamineDetail data);

        void onReviewSuccess();
    }
}
