/*
 * Lists video viewing history grouped by time tag, with one adapter section per loaded history
 * entry.
 */
package com.taltelio.legend.fragment;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.VideoHistoryListAdapter;
import com.taltelio.legend.entity.VideoHistory;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.presenter.VideoHistoryPresenter;

import java.util.List;

/**
 * 视频观看历史
 */

public class VideoHistoryFragment extends ListViewFragment implements SimpleListViewImpl {

    private VideoHistoryListAdapter adapter;

    @Override
    protected VideoHistoryPresenter initPresenter() {
        return new VideoHistoryPresenter(this);
    }

    @Override
    protected BaseRecyclerListAdapter createAdapter() {
        // Keeps the adapter in a field because onDataLoaded adds sections to it directly.
        adapter = new VideoHistoryListAdapter(this);
        setupListView();
        return adapter;
    }

    @Override
    public void onDataLoaded(List list) {
        // If isValidData rejects the list, nothing changes, and the previous sections stay.
        if (!isValidData(list)) return;
        // The first entry replaces all sections through setSections and later ones are appended,
        // so each load shows only that list's groups, in order.
        for (int i = 0; i < list.size(); i++) {
            VideoHistory history = (VideoHistory) list.get(i);
            if (i == 0) {
                adapter.setSections(history.userBrowseRecordVOList, history.timeTag);
            } else adapter.addSection(history.userBrowseRecordVOList, history.timeTag);
        }
        onPageLoaded(list);
    }
}
