/*
 * Plugs an insurance search presenter and its list adapter into the shared ListViewFragment, and
 * reloads the list whenever a launched screen returns.
 */
package com.taltelio.legend.fragment;

import android.content.Intent;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.InsuranceSearchListAdapter;
import com.taltelio.legend.interfaces.SimpleListViewImpl;
import com.taltelio.legend.presenter.InsuranceSearchPresenter;
import com.taltelio.legend.presenter.SimpleListViewPresenter;

public class InsuranceSearchFragment extends ListViewFragment
        implements SimpleListViewImpl {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        refresh();
    }

    @Override
    protected SimpleListViewPresenter initPresenter() {
        mPresenter = new InsuranceSearchPresenter(this);
        return (InsuranceSearchPresenter) mPresenter;
    }

    @Override
    protected BaseRecyclerListAdapter createAdapter() {
        InsuranceSearchListAdapter insuranceSearchListAdapter = new InsuranceSearchListAdapter(getActivity(),(InsuranceSearchPresenter) mPresenter);
        // Enables the adapter's list footer.
        insuranceSearchListAdapter.setShowFooter(true);
        return insuranceSearchListAdapter;
    }
}
