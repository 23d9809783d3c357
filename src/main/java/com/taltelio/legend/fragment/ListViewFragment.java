/*
 * Base class for paged list screens backed by SimpleListViewPresenter; subclasses supply the
 * adapter through createAdapter. afterViews builds the adapter, wires pull-to-refresh and
 * scroll-to-bottom, then posts the first refresh. refresh resets pageIndex to 1, and loadPage asks
 * the presenter for that page. Results come back through onDataReceived, which replaces the data
 * on page 1, appends on later pages and then advances pageIndex. The retry tap reloads the current
 * pageIndex.
 */
package com.taltelio.legend.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.presenter.SimpleListViewPresenter;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public abstract class ListViewFragment extends BaseFragment<SimpleListViewPresenter> {
    @Bind(R.id.layout)
    View mListLayout;
    @Bind(R.id.list)
    ListRecyclerView mSearchResultListView;
    @Bind(2131298273)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(2131297454)
    LinearLayout mLoadingFailLayout;
    @Bind(2131297451)
    RelativeLayout mLoadingEmptyLayout;

    /**
     * Created once in afterViews, just before setupListView attaches it to the list.
     */
    private BaseRecyclerListAdapter adapter;
    /**
     * The next page to request: set to 1 by refresh and incremented after each non-null page is
     * received.
     */
    public int pageIndex;

    @OnClick(2131297455)
    void onClick(View view) {
        switch (view.getId()) {
            case 2131297455:
                // pageIndex only advances on success, so this retry requests the same page that
                // failed.
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(true);
                loadPage(pageIndex);
                break;
            default:
                break;
        }
    }

    protected void setupListView(){
        mSwipeRefreshLayout.setColorSchemeResources(2131099764,
                2131099765,
                2131099766,
                2131099767);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mSearchResultListView.setFailedView(mLoadingFailLayout);
        mSearchResultListView.setEmptyView(mLoadingEmptyLayout);
        mSearchResultListView.setAdapter(adapter);
        // onPageLoaded has already advanced pageIndex past the last loaded page, so reaching the
        // bottom requests the next one.
        mSearchResultListView.setOnRecyclerViewScrollBottomListener(new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                loadPage(pageIndex);
            }
        });
    }

    protected void loadPage(int pageIndex){
        if (mPresenter != null) {
            mPresenter.loadData(pageIndex);
        }
    }

    public void onPageLoaded(List result){
        // An empty result is passed as true here; for example, after page 1 arrives pageIndex
        // becomes 2, and the next scroll to the bottom asks for page 2.
        mSearchResultListView.updateLoadState(false, 10, result.size() == 0);
        pageIndex++;
    }

    public void refresh(){
        if(mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        pageIndex = 1;
        loadPage(pageIndex);
    }

    public void onDataReceived(List data){
        if(!isValidData(data)){
            return ;
        }

        // pageIndex is 1 only right after refresh, so a refresh replaces the list and later pages
        // are appended.
        if(pageIndex == 1){
            adapter.setData(data);
        } else {
            adapter.addData(data);
        }
        onPageLoaded(data);
    }

    @Override
    protected int getLayoutId() {
        return 2131493224;
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        // Without bound views the method returns early, the adapter stays null and nothing is
        // loaded.
        if (mListLayout == null) {
            return;
        }
        adapter = createAdapter();
        setupListView();

        // Posting defers the first refresh until the layout's message queue runs it, after
        // afterViews has returned.
        mListLayout.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }


    public boolean isValidData(List data) {
        // The spinner stops for null and non-null data alike. Null data is shown as an empty load
        // and does not advance pageIndex.
        mSwipeRefreshLayout.setRefreshing(false);
        if (data == null) {
            mSearchResultListView.updateLoadState(false, 10, true);
            return false;
        }
        return true;
    }

    protected abstract BaseRecyclerListAdapter createAdapter();

    public void setListLayoutManager(RecyclerView.LayoutManager layoutManager){
        mSearchResultListView.setLayoutManager(layoutManager);
    }

    public void removeDividerDecoration(){
        mSearchResultListView.removeItemDecoration(mSearchResultListView.getDividerItemDecoration());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from a launched screen reloads from page 1, whatever the request code.
        if(resultCode == Activity.RESULT_OK){
            refresh();
        }
    }

    public void showLoadResult() {
        // The list is told whether this result belongs to the first page, and both placeholder
        // layouts are hidden.
        mSearchResultListView.setLoadResult(pageIndex == 1);
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadingFailLayout.setVisibility(View.GONE);
        mLoadingEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * Empty hooks that subclasses may override.
     */
    public void showProgress() {

    }

    public void dismiss() {

    }
}
