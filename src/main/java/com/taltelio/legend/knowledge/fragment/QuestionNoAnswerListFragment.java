/*
 * Shows a paged list of Issue entries loaded through QuestionNoAnswerListPresenter, with
 * pull-to-refresh, load-more at the bottom, a reload view and a playing animation on each row. The
 * presenter drives the view callbacks: showLoading builds the adapter and listeners, showQuestions
 * fills or extends the list, and showLoadError and dismiss end a load. pageIndex is the shared
 * paging state. It is the next page to request, a refresh resets it to 1, and it advances only
 * after a non-empty page arrives. showQuestions and onEvent both use the adapter that showLoading
 * creates.
 */
package com.taltelio.legend.knowledge.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.event.Mp3PlayerEvent;
import com.taltelio.legend.knowledge.adapter.MyQuestionListAdapter;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.presenter.QuestionNoAnswerListPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.MediaPlayerManager;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class QuestionNoAnswerListFragment extends BaseFragment<QuestionNoAnswerListPresenter> implements QuestionNoAnswerListPresenter.QuestionNoAnswerListView {

    @Bind(2131296720)
    ListRecyclerView mListRecyclerView;
    @Bind(2131298071)
    FrameLayout mSearchLayout;
    @Bind(2131297454)
    LinearLayout mLoadingFailLayout;
    @Bind(2131297451)
    RelativeLayout mLoadingEmptyLayout;
    @Bind(2131298273)
    SwipeRefreshLayout swipe;

    /**
     * Next page to request, starting at 1 so the first result replaces the list; for example,
     * after pages 1 and 2 have loaded it is 3, and the next scroll to the bottom requests page 3.
     */
    private int pageIndex = 1;
    private MyQuestionListAdapter adapter;

    @OnClick({2131297455})
    void onClick(View view) {
        switch (view.getId()) {
            case 2131297455:
                // pageIndex did not advance on the failed load, so this asks for the same page
                // again.
                mPresenter.loadQuestions(pageIndex);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493198;
    }

    @Override
    public void showLoadError() {
        // pageIndex == 1 means nothing has loaded since the last refresh, so the list learns
        // whether the first page is the one that failed.
        mListRecyclerView.setLoadResult(pageIndex == 1);
    }

    @Override
    public void showLoading() {
        mSearchLayout.setVisibility(View.GONE);
        // The list is given the failure and empty views so it can show them itself according to
        // the load result.
        mListRecyclerView.setFailedView(this.mLoadingFailLayout);
        mListRecyclerView.setEmptyView(this.mLoadingEmptyLayout);

        // Each call creates a new adapter, which drops any rows held by the previous one.
        adapter = new MyQuestionListAdapter((BaseActivity) getActivity());
        mListRecyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos indexes the adapter's current data list, so the id comes from the tapped
                // row.
                ActivityUtil.openQuizDetailsRoute(getActivity(), adapter.getDataList().get(pos).id);
            }
        });

        swipe.setColorSchemeResources(2131099764, 2131099765, 2131099766, 2131099767);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset comes before the load so that showQuestions replaces the list instead
                // of appending to it.
                pageIndex = 1;
                mPresenter.loadQuestions(pageIndex);
            }
        });

        mListRecyclerView.setOnRecyclerViewScrollBottomListener(new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                // The refresh spinner also shows during load-more, and dismiss turns it off
                // whichever way the load started.
                swipe.setRefreshing(true);
                mPresenter.loadQuestions(pageIndex);
            }
        });

    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(getActivity());
    }

    @Override
    public void dismiss() {
        swipe.setRefreshing(false);
        JDProgress.Companion.dismiss(getActivity());
    }

    @Override
    public void onEvent(Mp3PlayerEvent event) {
        // Animate the item whose audio matches the event; stop any other item still marked as playing
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            Issue issue = adapter.getDataList().get(i);
            if (event.audioUrl.equals(issue.contentAudio)) {
                issue.isPlaying = event.isPlaying;
                // The shared player's playing flag follows the event for the matched row.
                MediaPlayerManager.getInstance().setPlaying(event.isPlaying);
                // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
                // only a laid-out row has its animation updated here.
                if (mListRecyclerView.findViewHolderForAdapterPosition(i) != null) {
                    ImageView imageView = (ImageView) mListRecyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(2131297523);
                    // The cast requires the row image's drawable to be an AnimationDrawable.
                    AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                    if (event.isPlaying) {
                        animationDrawable.start();
                    } else {
                        animationDrawable.stop();
                    }
                }
            } else {
                // Rows that do not match the event but are still flagged as playing have their
                // animation stopped if laid out, and the flag is cleared either way.
                if (issue.isPlaying) {
                    if (mListRecyclerView.findViewHolderForAdapterPosition(i) != null) {
                        ImageView imageView = (ImageView) mListRecyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(2131297523);
                        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                        animationDrawable.stop();
                    }
                    issue.isPlaying = false;
                }
            }
        }
    }

    @Override
    protected QuestionNoAnswerListPresenter initPresenter() {
        return new QuestionNoAnswerListPresenter(this);
    }

    @Override
    public void showQuestions(ContentResult<List<Issue>> issue) {
        if (issue != null) {
            if (issue.content.size() > 0) {
                // The first page replaces the list and later pages append; for example, a refresh
                // that returns 10 items sets the list and moves pageIndex to 2.
                if (pageIndex == 1) {
                    adapter.setDataList(issue.content);
                } else {
                    adapter.addDataList(issue.content);
                }
                // pageIndex advances only on a non-empty page, so after an empty page the next
                // scroll requests the same page again.
                pageIndex++;
            }
            // Reports the end of the load with page size 10; the last argument is true when the
            // page came back empty.
            mListRecyclerView.updateLoadState(false, 10, issue.content.size() == 0);
        }
    }
}
