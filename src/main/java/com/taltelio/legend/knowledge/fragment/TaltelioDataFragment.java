/*
 * Shows a paged, searchable list of TaltelioData items through TaltelioDataPresenter, with
 * pull-to-refresh, load-more on scroll, and like and collect actions on each row. initView builds
 * the adapter and listeners and starts the first load. refreshData resets to page 1, and showData
 * replaces or extends the list and advances pageIndex. keywords is the shared search state: it is
 * set from the search screen's result, cleared by clearKeywords, and passed with every load
 * request. Like results come back through notifyLiked, which updates only the affected row.
 */
package com.taltelio.legend.knowledge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.knowledge.adapter.TaltelioDataAdapter;
import com.taltelio.legend.knowledge.entity.TaltelioData;
import com.taltelio.legend.presenter.TaltelioDataPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class TaltelioDataFragment extends BaseFragment<TaltelioDataPresenter> implements TaltelioDataAdapter.OnTaltelioDataListener, TaltelioDataPresenter.TaltelioDataView {

    @Bind(2131297328)
    ListRecyclerView mListRecyclerView;
    @Bind(2131297342)
    TextView mHeaderText;
    @Bind(2131298273)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(2131297454)
    LinearLayout mLoadingFailLayout;
    @Bind(2131297451)
    RelativeLayout mLoadingEmptyLayout;

    private TaltelioDataAdapter adapter;
    /**
     * Next page to request; a value of 1 means the next result replaces the list.
     */
    private int pageIndex = 1;
    /**
     * Null means no keyword filter, and every load passes the current value.
     */
    private String keywords;

    @OnClick({2131297341, 2131297455})
    void onClick(View view) {
        switch (view.getId()) {
            case 2131297341:
                // Request code 3 matches the check in onActivityResult, and the type read from
                // mBundle defaults to 10 when it is absent.
                ActivityUtil.launchKnowledgeSearchForResultFromFragment(thisFragment, 3, true, mBundle.getInt("type", 10));
                break;
            case 2131297455:
                mSwipeRefreshLayout.setRefreshing(true);
                // showLoadError leaves pageIndex unchanged, so this reloads the page that failed.
                mPresenter.loadTaltelioData(keywords, pageIndex);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493205;
    }

    @Override
    public void onItemAction(int pos) {
        // pos is passed to the presenter so that notifyLiked can update the same row later.
        mPresenter.like(adapter.getDataList().get(pos).id, pos);
    }

    @Override
    public void showLoadError() {
        mListRecyclerView.setLoadResult(pageIndex == 1);
    }

    @Override
    public void notifyLiked(int pos) {
        adapter.updateItem(pos);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(getActivity());
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemRemove(int pos) {
        // Calls collect with the item's id; nothing is removed from the adapter here.
        mPresenter.collect(adapter.getDataList().get(pos).id);
    }

    @Override
    public void showData(List<TaltelioData> issue) {
        if (issue != null) {
            // Here pageIndex advances even after an empty page; for example, an empty page 3 still
            // moves it to 4.
            if (pageIndex == 1) {
                adapter.setDataList(issue);
            } else {
                adapter.addDataList(issue);
            }

            // unbind sets this field to null, so a result that arrives after that skips the list
            // update.
            if (mListRecyclerView != null) {
                mListRecyclerView.updateLoadState(false, 10, (issue.size() == 0));
            }
            pageIndex++;
        }
    }

    @Override
    public void initView() {
        adapter = new TaltelioDataAdapter();
        adapter.setOnTaltelioDataListener(this);
        adapter.setOnRecyclerViewItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ActivityUtil.launchArchivesDetail(getActivity(), adapter.getDataList().get(position), mBundle.getInt("type", 10));
            }
        });

        mListRecyclerView.setAdapter(adapter);
        mListRecyclerView.setFailedView(mLoadingFailLayout);
        mListRecyclerView.setEmptyView(mLoadingEmptyLayout);

        mListRecyclerView.setOnRecyclerViewScrollBottomListener(new ListRecyclerView.OnRecyclerViewScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                mPresenter.loadTaltelioData(keywords, pageIndex);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(2131099764, 2131099765, 2131099766, 2131099767);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The first load runs with keywords still null, which means no filter.
        refreshData();
    }

    private void refreshData(){
        mSwipeRefreshLayout.setRefreshing(true);
        // The reset makes showData replace the list rather than append to it.
        pageIndex = 1;
        mPresenter.loadTaltelioData(keywords, pageIndex);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(getActivity());
    }

    @Override
    protected TaltelioDataPresenter initPresenter() {
        return new TaltelioDataPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a non-empty keyword replaces the filter, so an empty result keeps the current
        // search.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK&&intent!=null) {
            String result = intent.getStringExtra("keywords");
            if(!TextUtils.isEmpty(result)){
                keywords = result;
                mHeaderText.setText(keywords);
                refreshData();
            }

        }
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            // The returned position defaults to 0, and only that row is updated.
            int pos = intent.getIntExtra("position", 0);
            adapter.updateItem(pos);
        }
    }

    /**
     * Returns true when a keyword filter was cleared and a reload from page 1 was started, and
     * false when no keywords were set, in which case nothing else changes.
     */
    public boolean clearKeywords(){
        if(keywords!=null){
            keywords = null;
            mHeaderText.setText(null);
            refreshData();
            return true;
        }else {
            return false;
        }
    }
}
