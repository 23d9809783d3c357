/*
 * Lists the user's saved items page by page, with pull-to-refresh and load-more. pageIndex is the
 * next page to request: loadFirstPage resets it to 1, while reaching the bottom or tapping retry
 * requests its current value. showCollectionList replaces the rows for page 1, appends them for
 * later pages, and then advances pageIndex. Tapping an item opens its detail screen, and
 * cancelling a favourite asks the presenter to delete it, with the row removed when
 * onCollectionRemoved reports back.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.knowledge.adapter.TaltelioDataAdapter;
import com.taltelio.legend.knowledge.entity.TaltelioData;
import com.taltelio.legend.presenter.MyCollectionListPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class MyCollectionListActivity extends BaseActivity<MyCollectionListPresenter> implements TaltelioDataAdapter.OnTaltelioDataListener, MyCollectionListPresenter.MyCollectionListView {
    @Bind(2131297328)
    ListRecyclerView mListRecyclerView;

    @Bind(2131298273)
    SwipeRefreshLayout mSwipeRefreshLayout;

    //失败界面
    @Bind(2131297454)
    LinearLayout mLoadingFailLayout;

    //空数据
    @Bind(2131297451)
    RelativeLayout mLoadingEmptyLayout;

    /**
     * This is the next page to load, starting at 1. Only showCollectionList advances it, so after
     * a failure the same page is requested again.
     */
    private int pageIndex = 1;
    private TaltelioDataAdapter adapter;

    @Override
    protected int getLayoutId() {
        return 2131493261;
    }

    @Override
    public void initView() {
        initActionBar("我的收藏");
        showLeftBtn();
        mListRecyclerView.setFailedView(mLoadingFailLayout);
        mListRecyclerView.setEmptyView(mLoadingEmptyLayout);
        adapter = new TaltelioDataAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only id, isFavourite, url and type of the tapped entry are copied into a fresh
                // object for the detail screen. Type 1 opens it with 10 and any other type with
                // 11.
                TaltelioData taltelioData = new TaltelioData();
                taltelioData.id = ((TaltelioData) adapter.getDataList().get(position)).id;
                taltelioData.isFavourite = ((TaltelioData) adapter.getDataList().get(position)).isFavourite;
                taltelioData.url = ((TaltelioData) adapter.getDataList().get(position)).url;
                taltelioData.type = ((TaltelioData) adapter.getDataList().get(position)).type;
                ActivityUtil.launchArchivesDetail(thisActivity, taltelioData, taltelioData.type == 1 ? 10 : 11);
            }
        });
        adapter.setOnTaltelioDataListener(this);
        mListRecyclerView.setAdapter(adapter);
        mListRecyclerView.setOnRecyclerViewScrollBottomListener(new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                // Shows the swipe spinner while the next page loads; dismiss stops it once the
                // result or an error arrives.
                mSwipeRefreshLayout.setRefreshing(true);
                mPresenter.loadCollectionList(pageIndex);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(2131099764,
                2131099765, 2131099766,
                2131099767);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        showProgress();
        loadFirstPage();
    }

    private void loadFirstPage() {
        pageIndex = 1;
        mPresenter.loadCollectionList(pageIndex);
    }

    /**
     * Retry reloads the current pageIndex, which is the page that failed, since only a successful
     * load advances it.
     */
    @OnClick(2131297455)
    void clickListener(View v) {
        if (v.getId() == 2131297455) {
            mPresenter.loadCollectionList(pageIndex);
        }
    }


    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
        // Stopping the swipe spinner here covers pull-to-refresh and load-more as well as the
        // first load.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected MyCollectionListPresenter initPresenter() {
        return new MyCollectionListPresenter(this);
    }

    @Override
    public void showCollectionList(List<TaltelioData> taltelioDatas) {
        // Page 1 replaces the data, so a refresh drops old rows; later pages append.
        if (pageIndex == 1) {
            adapter.setData(taltelioDatas);
        } else {
            adapter.addData(taltelioDatas);
        }
        // The last argument tells the list whether this page came back empty. pageIndex still
        // advances after an empty page.
        mListRecyclerView.updateLoadState(false, 10, taltelioDatas.size() == 0);
        pageIndex++;
        dismiss();
    }

    @Override
    public void onCancelFavourite(int position) {
        // Deletion is keyed by the entry's id, and the position is passed along so that
        // onCollectionRemoved can drop the same row.
        mPresenter.deleteCollection(((TaltelioData) adapter.getDataList().get(position)).id, position);
    }

    @Override
    public void onCollectionRemoved(int position) {
        AppUtil.showToast(this, "点赞成功");
        adapter.removeItem(position);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void showError() {
        dismiss();
        // setLoadResult receives true only when the failed request was for page 1.
        mListRecyclerView.setLoadResult(pageIndex == 1);
    }

    @Override
    public void onCountChanged(int count) {

    }
}
