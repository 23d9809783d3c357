/*
 * Shows videos in a two-column grid, with paging handled by the list presenter.
 */
package com.taltelio.legend.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.VideoListAdapter;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.presenter.SimpleListViewPresenter;
import com.taltelio.legend.presenter.VideoListPagerItemPresenter;

/**
 * 视频列表
 */

public class VideoListFragment extends ListViewFragment implements SimpleListViewImpl {

    @Override
    protected SimpleListViewPresenter initPresenter() {
        return new VideoListPagerItemPresenter(this);
    }

    @Override
    protected BaseRecyclerListAdapter createAdapter() {
        VideoListAdapter adapter = new VideoListAdapter(this);
        // The grid layout manager is set before setupListView so the list is set up with it.
        setListLayoutManager(new GridLayoutManager(getActivity(), 2));
        setupListView();
        return adapter;
    }
}
