/*
 * Wraps a paged list screen. The constructor binds the refresh layout, the list view and the fail
 * and empty layouts from the given view, then wires them to the adapter and listeners. Subclasses
 * supply loadData and report back through onDataLoaded or onLoadError. The page field is the
 * shared state: refresh resets it to 1, each non-null result increments it, page 1 replaces the
 * adapter's list and later pages append.
 */
package com.taltelio.legend.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseListAdapter;

import java.util.List;

/**
 * 通用列表帮助类，对象化存储通用列表视图
 */
public abstract class ListViewLayoutHelper {
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.search_result_list)
    ListRecyclerView mSearchResultListView;
    @Bind(R.id.loading_fail_layout)
    LinearLayout mLoadingFailLayout;
    @Bind(R.id.loading_empty_layout)
    RelativeLayout mLoadingEmptyLayout;
    public int page;

    private BaseListAdapter adapter;


    public ListViewLayoutHelper(View view, BaseListAdapter adapter) {
        // Binding must come before initView, which dereferences the bound fields. page keeps its
        // default of 0 until refresh sets it.
        ButterKnife.bind(this,view);
        this.adapter = adapter;
        initView();
    }

    @OnClick(2131427962)
    void onClick(View v) {
        switch (v.getId()) {
            case 2131427962:
                // Shows the spinner before retrying. page is not reset, so the retry loads the
                // current page.
                if(mSwipeRefreshLayout!=null)
                    mSwipeRefreshLayout.setRefreshing(true);
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {

        //设置刷新样式
        mSwipeRefreshLayout.setColorSchemeResources(2131361827, 2131361828, 2131361829, 2131361830);
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));//刷新监听器

        //列表数据
        mSearchResultListView.setLoadingFailView(mLoadingFailLayout);
        mSearchResultListView.setLoadingEmptyView(mLoadingEmptyLayout);
        mSearchResultListView.setListAdapter(adapter);
        mSearchResultListView.setOnLoadMoreListener(new LoadMoreListener(this));
    }


    /**
     * 外部调用，加载数据
     */
    public void onDataLoaded(List list) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (list == null) {
            mSearchResultListView.onLoadFinished(false, 10, true);
        } else {
            // Example: after refresh, page 1 replaces the list and page becomes 2. The next result
            // is appended and page becomes 3.
            if (page == 1) {
                adapter.setList(list);
            } else {
                adapter.addList(list);
            }
            // The last argument is true only when the returned list is empty.
            mSearchResultListView.onLoadFinished(false, 10, !(list.size() != 0));
            page++;
        }
    }

    /**
     * 外部调用，加载失败处理
     */
    public void onLoadError() {
        // page is not incremented here, so a retry requests the same page again.
        mSearchResultListView.showLoadFailed(page == 1);
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadingFailLayout.setVisibility(View.GONE);
        mLoadingEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * 刷新
     */
    public void refresh(){
        mSwipeRefreshLayout.setRefreshing(true);
        page = 1;
        loadData();
    }

    public abstract void loadData();

}
