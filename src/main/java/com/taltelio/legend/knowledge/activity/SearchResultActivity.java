/*
 * Shows paged issue search results under a read-only keyword bar. initView builds the adapter,
 * asks the presenter for page 1, and asks again for the current page whenever the list scrolls to
 * its bottom. The view methods below are the presenter's interface into this screen. pageIndex is
 * the shared cursor: it advances only in showIssues after a page arrives, so a failed load is
 * retried for the same page. Tapping a row opens that issue's details by id, and the back arrow,
 * keyword box and search icon all close the screen.
 */
package com.taltelio.legend.knowledge.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.selroza.acr.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.knowledge.adapter.SearchResultListAdapter;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.presenter.SearchResultPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class SearchResultActivity extends BaseActivity<SearchResultPresenter> implements SearchResultPresenter.SearchResultView {
    @Bind(R.id.mListRecyclerView)
    ListRecyclerView mListRecyclerView;
    @Bind(R.id.llNoSearchResult)
    RelativeLayout llNoSearchResult;

    private SearchResultListAdapter adapter;
    /**
     * Next page to request, starting at 1. showIssues increments it after any result except an
     * empty first page. showIssues and showLoadError read it to tell a first load from a later
     * one.
     */
    private int pageIndex = 1;
    EditText searchInput;

    @Override
    protected int getLayoutId() {
        return R.layout.knowledge_activity_search_result;
    }

    @Override
    public void initView() {
        adapter = new SearchResultListAdapter();
        mListRecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current data list, so the clicked row's issue id
                // is what reaches the details route.
                ActivityUtil.openQuizDetailsRoute(thisActivity, adapter.getDataList().get(position).id);
            }
        });
        // The first request uses pageIndex 1. The scroll listener reads pageIndex at the moment it
        // fires, by which time showIssues has already moved it past the pages loaded.
        mPresenter.loadIssues(pageIndex);
        mListRecyclerView.setOnRecyclerViewScrollBottomListener(new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                mPresenter.loadIssues(pageIndex);
            }
        });
    }

    @Override
    protected SearchResultPresenter initPresenter() {
        return new SearchResultPresenter(this);
    }

    @Override
    public void showKeywords(String keywords) {
        // Hides the home, up and logo affordances and shows only a custom layout. title_back_img
        // is looked up after setCustomView so the back arrow comes from that layout.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setIcon(null);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.actionbar_legend_knowledge_searchresult);
            actionBarLeftBtn = (ImageView) findViewById(R.id.title_back_img);
            actionBarLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popLastActivity();
                }
            });
        }
        // The keywords are shown but the box is disabled, so they can't be edited on this screen.
        searchInput = (EditText) findViewById(R.id.searchInput);
        searchInput.setText(keywords);
        searchInput.setEnabled(false);
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popLastActivity();
            }
        });
        findViewById(R.id.searchIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popLastActivity();
            }
        });

    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void showLoadError() {
        // pageIndex has not advanced since the failed request, so this passes true when page 1
        // failed. A failure loading page 3 passes false.
        mListRecyclerView.setLoadResult(pageIndex == 1);
    }

    @Override
    public void showIssues(List<Issue> issues) {
        // An empty first page swaps the list for the no-result layout and leaves pageIndex at 1.
        if (pageIndex == 1 && issues.size() == 0) {
            mListRecyclerView.setVisibility(View.GONE);
            llNoSearchResult.setVisibility(View.VISIBLE);
            mListRecyclerView.setLoadResult(true);
        } else {
            // Page 1 replaces the adapter's data; later pages are appended after the rows already
            // shown.
            if (pageIndex == 1) {
                adapter.setDataList(issues);
            } else {
                adapter.addDataList(issues);
            }
            pageIndex++;
            // The last argument is true when a later page came back empty. For example, page 4
            // returning no issues passes true after pageIndex has moved to 5.
            mListRecyclerView.updateLoadState(false, 10, issues.size() == 0);
        }
    }

    @OnClick(R.id.openWarehouseButton)
    void onClick() {
        ActivityUtil.openCreateIssue(thisActivity);
    }
}
