/*
 * Lists saved networks and lets the user delete them or open the Wi-Fi setting screen, with
 * WifiListPresenter doing the loading and deleting. The presenter answers with showWifiList,
 * showEmpty or onNetworkDeleted, and each list change rebuilds macAddresses, the array handed to
 * the setting screen. finishOnCancel links the empty case to onActivityResult: an empty list opens
 * the setting screen at once, and if that screen returns without RESULT_OK, this one closes too.
 */
package com.taltelio.legend.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.WifiItem;
import com.taltelio.legend.presenter.WifiListPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class WifiListActivity extends BaseActivity<WifiListPresenter> implements WifiListPresenter.WifiListView{

    @Bind(2131298774)
    ListRecyclerView mListView;

    private WifiListAdapter adapter;
    /**
     * Holds the MAC address of each adapter row, in row order; it stays null until the first list
     * arrives.
     */
    private String[] macAddresses;
    private boolean finishOnCancel;

    @Override
    protected WifiListPresenter initPresenter() {
        return new WifiListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131492953;
    }

    @Override
    public void initView() {
        initActionBar("网络设置");
        showLeftBtn();
        adapter = new WifiListAdapter();
        mListView.setAdapter(adapter);
    }

    @Override
    public void showWifiList(List<WifiItem> macAddresses) {
        // The parameter shadows the field, hence this.macAddresses; for example, three items give
        // an array of length 3 in list order.
        this.macAddresses = new String [macAddresses.size()];
        int index = 0;
        for (WifiItem item : macAddresses) {
            this.macAddresses[index] = item.macAddress;
            index ++;
        }
        // With a non-empty list, cancelling the setting screen later just returns here.
        finishOnCancel = false;
        adapter.setData(macAddresses);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads the list; any other result closes this screen, and only when it
        // was opened from showEmpty.
        if (resultCode != RESULT_OK) {
            if (finishOnCancel) {
                finish();
            }
            return;
        }
        mPresenter.loadWifiList();
    }

    @OnClick(2131296363)
    void onClick() {
        // Before any list has loaded, macAddresses is null, so this passes null just as showEmpty
        // does.
        ActivityUtil.launchWifiSetting(this, macAddresses);
    }

    @Override
    public void showEmpty() {
        finishOnCancel = true;
        ActivityUtil.launchWifiSetting(this, null);
    }

    @Override
    public void onNetworkDeleted(int position) {
        // Example: deleting row 1 of [A, B, C] leaves [A, C] and rebuilds macAddresses from those
        // two items.
        adapter.getData().remove(position);
        List<WifiItem> remaining = adapter.getData();
        macAddresses = new String [remaining.size()];
        for (int i = 0; i < remaining.size(); i ++) {
            macAddresses[i] = remaining.get(i).macAddress;
        }
        // Setting the same adapter again makes the list redraw every row from the trimmed data
        // instead of removing one row.
        mListView.setAdapter(adapter);
    }

    public class WifiListAdapter extends BaseRecyclerListAdapter<WifiItem, WifiListAdapter.ViewHolder> {

        @Override
        protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            // Inflated against the parent for its layout params but not attached, since
            // RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493421, parent, false);
            return new ViewHolder(view);
        }

        @Override
        protected void onBindItemViewHolder(ViewHolder holder, int position) {
            final WifiItem item = dataList.get(position);
            holder.mSSIDText.setText(item.wiFiName);
            holder.mDeleteWifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion waits for the confirm dialog; the presenter gets the network id to
                    // delete and the row position to report back.
                    AppUtil.showConfirmDialog(WifiListActivity.this, "确认删除此设备?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position captured at bind time goes back through onNetworkDeleted; it
                            // stays valid only because every removal rebinds all rows.
                            mPresenter.deleteNetwork(item.networkId, position);
                        }
                    });

                }
            });


        }

        class ViewHolder extends RecyclerView.ViewHolder{

            @Bind(2131296840)
            ImageView mDeleteWifi;
            @Bind(2131298211)
            TextView mSSIDText;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
