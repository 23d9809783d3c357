/*
 * Drives an exam list screen: on start it reports a tracking event and sets up the view, then
 * pages of grades are fetched on request and handed to the view, with a load-error callback on
 * failure. Selecting a grade first needs a stored identity card number and a non-null web address.
 * A server-side entry check then runs under a progress dialog before the view is told to open the
 * exam page.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.knowledge.entity.Grade;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.KnowledgeApi;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;

import java.util.List;

public class ExamListPresenter extends BasePresenter<ExamListPresenter.ExamListView> {

    public interface ExamListView extends BaseView {
        void initView();
        void openExamWebPage(String url, String title);
        void showGrades(List<Grade> grades);
        void trackEvent();
        void onIdentityCardMissing();
        void showLoadError();
    }

    public ExamListPresenter(ExamListView view) {
        super(view);
    }

    @Override
    public void start(Bundle bundle) {
        mView.trackEvent();
        mView.initView();
    }

    /**
     * pageNo is passed unchanged to the exams request; the view receives the content list inside
     * the paged result, and any request failure goes to showLoadError instead.
     */
    public void loadGrades(int pageNo) {
        Net.createService(KnowledgeApi.class)
                .getExams(pageNo)
                .compose(initObservable())
                .subscribe(new TQSubscriber<ContentResult<List<Grade>>>() {
                    @Override
                    public void onResult(Result<ContentResult<List<Grade>>> data) {
                        mView.showGrades(data.data.content);
                    }

                    @Override
                    public void onRequestError(ErrorType errorType) {
                        mView.showLoadError();
                    }
                });
    }

    /**
     * Only a successful entry check opens the page, since no error callback is overridden here;
     * the address is the online config value with the grade's relative webUrl appended, and the
     * grade name becomes the page title.
     */
    private void openExam(final Grade grade) {
        Net.createService(KnowledgeApi.class)
                .enterExamCheck(grade.id)
                .compose(initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> data) {
                        String webUrl = MyApplicationLike.getOnlineConfig() + grade.webUrl;
                        String title = grade.name;
                        mView.openExamWebPage(webUrl, title);
                    }
                });
    }

    /**
     * The identity card check comes first: when it is empty the user gets a toast, the view is
     * notified, and the grade's address is never looked at; a null webUrl only shows a toast and
     * starts no request.
     */
    public void onGradeSelected(Grade grade) {
        String idCard = SpUtil.getUser().getIdentityCard();
        if (!TextUtils.isEmpty(idCard)) {
            if (grade.webUrl != null) {
                openExam(grade);
            } else {
                AppUtil.showToast("考试地址为不存在");
            }
        } else {
            AppUtil.showToast("身份证号未填写，请去系统设置填写身份证!");
            mView.onIdentityCardMissing();
        }
    }
}
