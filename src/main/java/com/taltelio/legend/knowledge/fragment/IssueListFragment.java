package com.taltelio.legend.knowledge.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.event.Mp3PlayerEvent;
import com.taltelio.legend.knowledge.R;
import com.taltelio.legend.knowledge.adapter.AllIssueAdapter;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.presenter.IssueListPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

/**
 * 问题列表（更多问题的一页）：参数 "isHot" 为 true 时是热门问题，否则是按用户车型品牌的关注问题。
 */
public class IssueListFragment extends BaseFragment<IssueListPresenter> implements IssueListPresenter.IssueListView {
    private ListRecyclerView mListRecyclerView;
    private SwipeRefreshLayout swipe;
    private AllIssueAdapter adapter;
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return 2131493198;
    }

    @Override
    protected IssueListPresenter initPresenter() {
        // The presenter reads the list type from the char extra "type": 'H' hot, 'A' the user's brand.
        if (mBundle != null && mBundle.getBoolean("isHot")) {
            mBundle.putChar("type", 'H');
        }
        return new IssueListPresenter(this);
    }

    @Override
    public void prepareView() {
        mView.findViewById(R.id.search_layout).setVisibility(View.GONE);
        mListRecyclerView = mView.findViewById(R.id.colleague_fragment_list);
        mListRecyclerView.setFailedView(mView.findViewById(R.id.loading_fail_layout));
        mListRecyclerView.setEmptyView(mView.findViewById(R.id.loading_empty_layout));
        mView.findViewById(R.id.loading_fail_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadIssues(pageIndex);
            }
        });
        adapter = new AllIssueAdapter((BaseActivity) getActivity());
        mListRecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityUtil.openQuizDetailsRoute(getActivity(), adapter.getDataList().get(position).id);
            }
        });
        swipe = mView.findViewById(R.id.swipe_refreshLayout);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshView();
            }
        });
        mListRecyclerView.setOnRecyclerViewScrollBottomListener(new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                mPresenter.loadIssues(pageIndex);
            }
        });
    }

    @Override
    public void refreshView() {
        pageIndex = 1;
        mPresenter.loadIssues(pageIndex);
    }

    @Override
    public void showIssues(List<Issue> issues) {
        swipe.setRefreshing(false);
        if (pageIndex == 1) {
            adapter.setDataList(issues);
        } else {
            adapter.addDataList(issues);
        }
        if (issues != null && !issues.isEmpty()) {
            pageIndex++;
        }
        mListRecyclerView.updateLoadState(false, 10, issues == null || issues.isEmpty());
    }

    @Override
    public void showLoadError() {
        swipe.setRefreshing(false);
        mListRecyclerView.setLoadResult(pageIndex == 1);
    }

    @Override
    public void showBrandUser() {
        adapter.setShowHeader(true);
    }

    @Override
    public void showUser(User user) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCarSetupHint() {
    }

    @Override
    public void onEvent(Mp3PlayerEvent event) {
        for (Issue issue : adapter.getDataList()) {
            issue.isPlaying = event.isPlaying && event.audioUrl != null && event.audioUrl.equals(issue.contentAudio);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(getActivity());
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(getActivity());
    }
}
