/*
 * Runs a keyword search against one of four endpoints, chosen by flags that start reads from the
 * launching intent. With the taltelio-data flag set, searchType 11 picks book-point search and any
 * other type picks point-info search. Otherwise the video flag picks topic videos, and with
 * neither flag set it searches hot-search questions. Both taltelio-data searches map each
 * TaltelioData to a SearchData that keeps the title as content and the same id. start must run
 * before search so the flags match the intent, and outside video mode it also loads hot tags as
 * hints.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.SearchData;
import com.taltelio.legend.entity.Video;
import com.taltelio.legend.knowledge.entity.TaltelioData;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.KnowledgeApi;
import com.taltelio.legend.retrofit.api.QuestionApi;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeSearchPresenter extends BasePresenter<KnowledgeSearchPresenter.KnowledgeSearchView> {
    /**
     * Checked before searchByVideo, so it wins when both flags are set.
     */
    public boolean searchByTaltelioData;
    public boolean searchByVideo;
    /**
     * Defaults to 10 in start, which selects the point-info branch because only 11 selects book
     * points.
     */
    public int searchType;

    public KnowledgeSearchPresenter(KnowledgeSearchView view) {
        super(view);
    }

    public void search(String searchKey) {
        if (searchByTaltelioData) {
            // The value 11 routes to book-point search; every other value routes to point-info
            // search.
            if (searchType == 11) {

                Net.createService(QuestionApi.class).searchBookPoints(searchKey).compose(initProgressDialogObservable())
                        .subscribe(new TQSubscriber<List<TaltelioData>>() {
                            @Override
                            public void onResult(Result<List<TaltelioData>> result) {
                                List<SearchData> ret = new ArrayList<>();
                                // Builds a new list with one SearchData for each item, in the
                                // server's order.
                                for (TaltelioData item : result.data) {
                                    SearchData t = new SearchData();
                                    t.content = item.title;
                                    t.id = item.id;
                                    ret.add(t);
                                }
                                mView.showTaltelioQuestionResults(ret);
                            }

                            @Override
                            public void onRequestError(ErrorType errorType) {
                                // With both flags set, this branch runs but a failure shows no
                                // error.
                                if (!searchByVideo) {
                                    mView.showTaltelioQuestionError();
                                }
                            }
                        });
            } else {
                // Same mapping as the book-point branch, but the results and errors go to the
                // knowledge views.
                Net.createService(KnowledgeApi.class).searchPointInfo(searchKey).compose(initProgressDialogObservable())
                        .subscribe(new TQSubscriber<List<TaltelioData>>() {
                            @Override
                            public void onResult(Result<List<TaltelioData>> result) {
                                List<SearchData> ret = new ArrayList<>();
                                for (TaltelioData item : result.data) {
                                    SearchData t = new SearchData();
                                    t.content = item.title;
                                    t.id = item.id;
                                    ret.add(t);
                                }
                                mView.showKnowledgeResults(ret);
                            }

                            @Override
                            public void onRequestError(ErrorType errorType) {
                                if (!searchByVideo) {
                                    mView.showKnowledgeError();
                                }
                            }
                        });
            }
        } else if (searchByVideo) {
            // Video results are unwrapped from result.data.content, and every failure in this
            // branch is shown.
            Net.createService(KnowledgeApi.class).getTopicVideos(searchKey).compose(initProgressDialogObservable()).subscribe
                    (new TQSubscriber<ContentResult<List<Video>>>() {
                        @Override
                        public void onRequestError(ErrorType errorType) {
                            mView.showVideoError();
                        }

                        @Override
                        public void onResult(Result<ContentResult<List<Video>>> result) {
                            mView.showVideoResults(result.data.content);
                        }
                    });
        } else {
            // Reached only when neither flag is set.
            Net.createService(QuestionApi.class).getHotSearchData(searchKey).compose(initProgressDialogObservable()).subscribe
                    (new TQSubscriber<List<SearchData>>() {
                        @Override
                        public void onResult(Result<List<SearchData>> result) {
                            mView.showQuestionResults(result.data);
                        }

                        @Override
                        public void onRequestError(ErrorType errorType) {
                            // searchByVideo is always false in this branch, so every failure here
                            // shows the question error.
                            if (!searchByVideo) {
                                mView.showQuestionError();
                            }
                        }
                    });
        }
    }

    /**
     * Uses initObservable instead of the progress-dialog transformer that the searches use.
     */
    public void loadSearchHints() {
        Net.createService(QuestionApi.class)
                .getHotTags()
                .compose(initObservable())
                .subscribe(new TQSubscriber<List<String>>() {
                    @Override
                    public void onResult(Result<List<String>> result) {
                        mView.showHints(result.data);
                    }
                });
    }

    @Override
    public void start(Bundle savedInstanceState) {
        // Both flags default to false when the intent lacks the extras.
        searchByTaltelioData = mIntent.getBooleanExtra("taltelioDataSearch", false);
        searchByVideo = mIntent.getBooleanExtra("video_search", false);
        searchType = mIntent.getIntExtra("type", 10);
        mView.initSearchBar();
        // The taltelio mode is shown before the result list is initialised, while video mode is
        // applied after it.
        if (searchByTaltelioData) {
            mView.showTaltelioSearchMode();
        }
        mView.initResultList();
        // Video mode loads no hot-tag hints.
        if (searchByVideo) {
            mView.showVideoSearchMode();
        } else {
            loadSearchHints();
        }
    }

    public interface KnowledgeSearchView extends BaseView {
        void initSearchBar();

        void showHints(List<String> hints);

        void initResultList();

        void showTaltelioSearchMode();

        void showVideoSearchMode();

        void showKnowledgeResults(List<SearchData> searchDataList);

        void showTaltelioQuestionResults(List<SearchData> searchDataList);

        void showQuestionResults(List<SearchData> searchDataList);

        void showVideoResults(List<Video> videos);

        void showKnowledgeError();

        void showTaltelioQuestionError();

        void showQuestionError();

        void showVideoError();

    }
}
