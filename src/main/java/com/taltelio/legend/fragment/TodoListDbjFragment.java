package com.taltelio.legend.fragment;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.TodoListDbjAdapter;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.presenter.SimpleListViewPresenter;
import com.taltelio.legend.presenter.TodoListDbjPresenter;

/**
 * To-do list screen. The adapter is given this fragment so its items can use it.
 */
public class TodoListDbjFragment extends ListViewFragment implements SimpleListViewImpl {

    @Override
    protected SimpleListViewPresenter initPresenter() {
        return new TodoListDbjPresenter(this);
    }

    @Override
    protected BaseRecyclerListAdapter createAdapter() {
        TodoListDbjAdapter adapter = new TodoListDbjAdapter();
        adapter.setFragment(this);
        return adapter;
    }

}
