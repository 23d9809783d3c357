/*
 * Lists spray work orders in a RecyclerView, one row per SprayInquiryItem, showing license, car
 * info, production line, current process with its status text, and creation time.
 */
package com.taltelio.legend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selroza.acr.R;
import com.taltelio.legend.entity.SprayInquiryItem;
import com.taltelio.legend.util.AppUtil;

/**
 * @Description: 喷漆工单列表
 */
public class SprayOrderListAdapter extends BaseRecyclerListAdapter<SprayInquiryItem, SprayOrderListAdapter.ViewHolder>{

    @Override
    protected void onBindItemViewHolder(ViewHolder viewHolder, int p) {
        SprayInquiryItem order = dataList.get(p);
        viewHolder.mLicenseText.setText(order.carLicense);
        viewHolder.mCarTypeText.setText(order.carInfo);
        viewHolder.mProductionTypeText.setText(order.lineName);
        // Joins into one label the current process name, passed through AppUtil.appendSeparator
        // with ".", and the text AppUtil.getProcessStatusText gives for processStatus.
        String status = AppUtil.appendSeparator(order.currentProcessName, ".") + AppUtil.getProcessStatusText(order.processStatus);
        viewHolder.mProcessText.setText(status);
        viewHolder.mTimeText.setText(order.gmtCreateStr);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Rows are inflated without attaching so RecyclerView can add them itself, while the
        // parent still supplies layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(2131493343, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131297401)
        TextView mLicenseText;
        @Bind(2131296631)
        TextView mCarTypeText;
        @Bind(R.id.time)
        TextView mTimeText;
        @Bind(2131297860)
        TextView mProductionTypeText;
        @Bind(2131297849)
        TextView mProcessText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
