/*
 * Shows a paged list of Grade entries loaded through MyGradeListPresenter, which calls back into
 * showProgress, dismiss and showGrades. pageIndex is the shared state between these calls.
 * loadFirstPage resets it to 1 for the initial load and for pull-to-refresh. Scrolling to the
 * bottom and the retry view both request the current pageIndex. showGrades replaces the data on
 * page 1, appends it otherwise, and then advances pageIndex. Tapping a row opens a web page whose
 * address is the online config prefix plus the row's webUrl.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.knowledge.adapter.MyGradeListAdapter;
import com.taltelio.legend.knowledge.entity.Grade;
import com.taltelio.legend.presenter.MyGradeListPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class MyGradeListActivity extends BaseActivity<MyGradeListPresenter> implements MyGradeListPresenter.MyGradeListView{

    @Bind(2131297336)
    ListRecyclerView mListRecyclerView;
    @Bind(2131298273)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(2131297454)
    LinearLayout mLoadingFailLayout;
    @Bind(2131297451)
    RelativeLayout mLoadingEmptyLayout;
    /**
     * The next page to request: it starts at 1 and is incremented only in showGrades.
     */
    private int pageIndex = 1;

    private MyGradeListAdapter adapter;

    @Override
    public void initAdapter() {
        initActionBar("我的考试");
        showLeftBtn();
    }

    @Override
    public void initEvents() {

        mListRecyclerView.setFailedView(mLoadingFailLayout);
        mListRecyclerView.setEmptyView(mLoadingEmptyLayout);
        adapter = new MyGradeListAdapter();
        // The position is read from the adapter's current data, so it refers to the same list that
        // was last set or appended.
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                    // open the selected grade's web page
                    ActivityUtil.launchWebPage(thisActivity,
                            MyApplicationLike.getOnlineConfig() + adapter.getData().get(position).webUrl,adapter.getData().get(position).name);
            }
        });
        mListRecyclerView.setAdapter(adapter);
        mListRecyclerView.setOnRecyclerViewScrollBottomListener(new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                mSwipeRefreshLayout.setRefreshing(true);
                // This asks for the page after the last one shown because showGrades has already
                // advanced pageIndex; for example, once page 1 arrives, this requests page 2.
                mPresenter.loadGrades(pageIndex);

            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(2131099764,
                2131099765, 2131099766, 2131099767);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        // The first load runs after the adapter and listeners are in place, so showGrades always
        // has an adapter to fill.
        loadFirstPage();
    }

    private void loadFirstPage(){
        pageIndex = 1;
        mPresenter.loadGrades(1);
    }

    @Override
    public void showProgress() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismiss() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showGrades(List<Grade> grades) {
        // After a refresh, pageIndex is 1 and setData replaces the list; the next scroll requests
        // page 2, which addData appends.
        if (pageIndex == 1) {
            adapter.setData(grades);
        } else {
            adapter.addData(grades);
        }
        mListRecyclerView.updateLoadState(false, 10, grades.size() == 0);
        pageIndex ++;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected MyGradeListPresenter initPresenter() {
        return new MyGradeListPresenter(this);
    }


    @OnClick(2131297455)
    void onClick(){
        mSwipeRefreshLayout.setRefreshing(true);
        // Retry requests the same pageIndex again, since pageIndex advances only when a page is
        // delivered to showGrades.
        mPresenter.loadGrades(pageIndex);
    }
    @Override
    protected int getLayoutId() {
        return 2131493126;
    }


}
