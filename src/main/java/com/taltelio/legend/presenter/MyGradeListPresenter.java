/*
 * Loads the user's exam grades page by page for a list screen. start sets up the view's adapter
 * and then its events. loadGrades fetches one page with getMyExams behind a progress dialog and
 * passes the unwrapped content list to the view.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.knowledge.entity.Grade;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.KnowledgeApi;

import java.util.List;

public class MyGradeListPresenter extends BasePresenter<MyGradeListPresenter.MyGradeListView> {

    public interface MyGradeListView extends BaseView {
        void initAdapter();

        void initEvents();

        void showGrades(List<Grade> content);
    }

    public MyGradeListPresenter(MyGradeListView view) {
        super(view);
    }

    public void loadGrades(int pageNo) {
        Net.createService(KnowledgeApi.class)
                .getMyExams(pageNo)
                .compose(this.<Result<ContentResult<List<Grade>>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<ContentResult<List<Grade>>>() {
                    @Override
                    public void onResult(Result<ContentResult<List<Grade>>> result) {
                        // Passes only the content list from the ContentResult wrapper and drops
                        // the paging fields.
                        mView.showGrades(result.data.content);
                    }
                });
    }

    @Override
    public void start(Bundle savedInstanceState) {
        // The order is fixed: the adapter is created before events are wired.
        mView.initAdapter();
        mView.initEvents();
    }
}
