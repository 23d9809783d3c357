package com.taltelio.legend.fragment;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.TodoListDbjAdapter;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.presenter.ArchivesRecordPresenter;
import com.taltelio.legend.presenter.SimpleListViewPresenter;

/**
 * Loading and paging come from ListViewFragment; this class only chooses the presenter and the
 * adapter.
 */
public class ArchivesRecordFragment extends ListViewFragment implements SimpleListViewImpl {

    @Override
    protected SimpleListViewPresenter initPresenter() {
        return new ArchivesRecordPresenter(this);
    }

    @Override
    protected BaseRecyclerListAdapter createAdapter() {
        // The adapter is given this fragment so it can call back into it, for example to launch
        // screens from list items.
        final BaseRecyclerListAdapter adapter = new TodoListDbjAdapter();
        ((TodoListDbjAdapter)adapter).setFragment(this);
        return adapter;
    }
}
