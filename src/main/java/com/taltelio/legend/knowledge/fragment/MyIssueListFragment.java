/*
 * Shows the user's own questions in a paged list that can be filtered by a search keyword.
 * initView sets up the adapter, pull-to-refresh, scroll-to-bottom paging and the search box, then
 * starts the first load. MyIssueListPresenter answers through showIssues or showSearchResult on
 * success, and through showError or showSearchError on failure. All of these share page, searching
 * and searchKeyword: each request uses the current page, each non-empty answer advances it, and
 * searching decides whether refresh and paging call loadIssues or searchIssues. Mp3PlayerEvent
 * updates keep each issue's voice animation in step with the player.
 */
package com.taltelio.legend.knowledge.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.event.Mp3PlayerEvent;
import com.taltelio.legend.knowledge.adapter.MyQuestionListAdapter;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.presenter.MyIssueListPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.MediaPlayerManager;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

/**
 * 我的问题列表
 */
public class MyIssueListFragment extends BaseFragment<MyIssueListPresenter> implements MyIssueListPresenter.MyIssueListView {

    @Bind(R.id.list_recycler_view)
    ListRecyclerView mListRecyclerView;
    @Bind(R.id.loading_fail)
    LinearLayout mLoadingFailLayout;
    @Bind(R.id.loading_empty)
    RelativeLayout mLoadingEmptyLayout;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipe;
    @Bind(R.id.search_box)
    EditText mSearchBox;

    private MyQuestionListAdapter questionAdapter;
    /**
     * The next page to request, starting at 1. It advances only after a non-empty page arrives, so
     * an empty or failed page is asked for again on the next scroll, refresh or reload.
     */
    private int page = 1;
    /**
     * The trimmed text from the last search action. Refresh and paging reuse it while searching is
     * true.
     */
    private String searchKeyword;
    private boolean searching = false;

    /**
     * Runs when the tab becomes visible. If a search is active, it clears the box and reloads page
     * 1 of the unfiltered list; otherwise nothing changes.
     */
    private void resetSearch() {
        if (searching) {
            searching = false;
            mSearchBox.setText("");
            page = 1;
            mPresenter.loadIssues(page);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493198;
    }

    @Override
    public void showError() {
        // The failure view is shown in full only when the first page fails; later pages fail
        // without replacing the list. An answer that arrives after the view is gone (its fields
        // unbound) only dismisses the progress.
        if (mListRecyclerView != null) {
            mListRecyclerView.setLoadResult(page == 1);
        }
        dismiss();
    }

    @Override
    public void showIssues(ContentResult<List<Issue>> result) {
        dismiss();
        if (result != null && mListRecyclerView != null) {
            // At page 1 the adapter data is replaced, and later pages are appended. For example,
            // after pages 1 and 2 arrive, page is 3; an empty third page leaves it at 3 and makes
            // the last updateLoadState argument true.
            if (result.content.size() > 0) {
                if (page == 1) {
                    questionAdapter.setData(result.content);
                } else {
                    questionAdapter.addData(result.content);
                }
                page++;
            }
            mListRecyclerView.updateLoadState(false, 10, result.content.size() == 0);
        }
    }

    /**
     * Also works after unbind: a null swipe skips the spinner, and only the progress dialog is
     * dismissed.
     */
    @Override
    public void dismiss() {
        if (swipe != null && swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        JDProgress.Companion.dismiss(getActivity());
    }

    @Override
    public void initView() {
        mListRecyclerView.setFailedView(mLoadingFailLayout);
        mListRecyclerView.setEmptyView(mLoadingEmptyLayout);
        // The adapter takes the host as a BaseActivity, so the cast fails in any other kind of
        // activity.
        questionAdapter = new MyQuestionListAdapter((BaseActivity) getActivity());
        mListRecyclerView.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current data, so a tap opens the details route
                // for that issue's id.
                ActivityUtil.openQuizDetailsRoute(getActivity(), questionAdapter.getData().get(position).id);
            }
        });
        // The first load always asks for the unfiltered list at page 1, and the progress dialog
        // stays up until an answer calls dismiss.
        showProgress();
        mPresenter.loadIssues(page);
        swipe.setColorSchemeResources(2131099764, 2131099765, 2131099766, 2131099767);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 of whichever list is active, so the answer replaces
                // the rows instead of appending to them.
                page = 1;
                if (!searching) {
                    mPresenter.loadIssues(page);
                } else {
                    mPresenter.searchIssues(searchKeyword, page);
                }
            }
        });
        // Reaching the bottom asks for the current page, which is the one after the last non-empty
        // page received.
        mListRecyclerView.setOnRecyclerViewScrollBottomListener(new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                if (!searching) {
                    mPresenter.loadIssues(page);
                } else {
                    mPresenter.searchIssues(searchKeyword, page);
                }
            }
        });

        mSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search action or an Enter key. A blank trimmed keyword
                // ends search mode and reloads the full list instead. Returning true consumes the
                // action; anything else is passed on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchKeyword = mSearchBox.getText().toString().trim();
                    InputMethodManager imm = (InputMethodManager) thisActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchBox.getWindowToken(), 0);
                    page = 1;
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        searching = true;
                        mPresenter.searchIssues(searchKeyword, page);
                    } else {
                        searching = false;
                        mPresenter.loadIssues(page);
                    }
                    return true;
                }
                return false;
            }
        });
        // Tapping the box only clears its text. searching and the list stay as they are until the
        // next search action or until the tab becomes visible again.
        mSearchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchBox.setText("");
            }
        });
    }

    @Override
    public void showSearchResult(ContentResult<List<Issue>> result) {
        dismiss();
        if (result != null && mListRecyclerView != null) {
            // Follows the same paging rules as showIssues: page 1 replaces, later pages append,
            // and page advances only on a non-empty result.
            if (result.content.size() > 0) {
                if (page == 1) {
                    questionAdapter.setData(result.content);
                } else {
                    questionAdapter.addData(result.content);
                }
                page++;

            }
            mListRecyclerView.updateLoadState(false, 10, result.content.size() == 0);
        }
    }

    /**
     * Reload asks for the unfiltered list at the current page, even while a search is active.
     */
    @OnClick({R.id.reload_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                mPresenter.loadIssues(page);
                break;
        }
    }

    @Override
    public void onEvent(Mp3PlayerEvent event) {
        // Walks every loaded issue. The one whose contentAudio equals event.url takes
        // event.playing, and its row starts or stops the voice animation. Any other issue still
        // marked as playing is reset and its animation stopped. Rows without a view holder (off
        // screen) only have their flag changed.
        for (int i = 0; i < questionAdapter.getData().size(); i++) {
            Issue issue = questionAdapter.getData().get(i);
            // event.url is the receiver, so an issue whose contentAudio is null simply never
            // matches.
            if (event.url.equals(issue.contentAudio)) {
                issue.isPlaying = event.playing;
                // 同步MediaPlayerManager的播放状态
                MediaPlayerManager.getInstance().setPlaying(event.playing);
                if (mListRecyclerView.findViewHolderForAdapterPosition(i) != null) {
                    ImageView ivVoice = mListRecyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_voice);
                    AnimationDrawable drawable = (AnimationDrawable) ivVoice.getDrawable();
                    if (event.playing) {
                        drawable.start();
                    } else {
                        drawable.stop();
                    }
                }
            } else {
                // 播放结束或者停止播放之后, 重置动画和状态
                if (issue.isPlaying) {
                    if (mListRecyclerView.findViewHolderForAdapterPosition(i) != null) {
                        ImageView ivVoice = mListRecyclerView.findViewHolderForAdapterPosition(i).itemView
                                .findViewById(R.id.iv_voice);
                        AnimationDrawable drawable = (AnimationDrawable) ivVoice.getDrawable();
                        drawable.stop();
                    }
                    issue.isPlaying = false;
                }
            }
        }
    }

    /**
     * Mirrors showError: a failure on page 1 shows the failure view, while a failure on a later
     * page keeps the list.
     */
    @Override
    public void showSearchError() {
        if (mListRecyclerView != null) {
            mListRecyclerView.setLoadResult(page == 1);
        }
        dismiss();
    }

    /**
     * Becoming the visible tab drops any active search through resetSearch.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            resetSearch();
        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(getActivity());
    }

    @Override
    protected MyIssueListPresenter initPresenter() {
        return new MyIssueListPresenter(this);
    }
}
