/*
 * Lists returning cars in a RecyclerView. Each row is inflated once per holder, bound through
 * ButterKnife, and shows the record's license plate and settlement time; btn and mReturnLayout are
 * bound but not set here.
 */
package com.taltelio.legend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.entity.Returning;

public class ReturningAdapter extends BaseRecyclerListAdapter<Returning, ReturningAdapter.ViewHolder> {
    @Override
    protected void onBindItemViewHolder(ViewHolder viewHolder, int i) {
        Returning returning = dataList.get(i);
        // A null entry in dataList leaves the recycled row showing whatever it held before.
        if (null != returning) {
            viewHolder.licensePlate.setText(returning.carLicense);
            // The label is joined into the format string, so the result is the label followed by
            // expectedTimeYMD, with a null value shown as "null".
            viewHolder.time.setText(String.format("工单结算时间："+"%s",returning.expectedTimeYMD));
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131493313, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131297980)
        TextView btn;

        @Bind(2131297979)
        TextView licensePlate;

        @Bind(2131297977)
        TextView time;

        @Bind(2131297978)
        RelativeLayout mReturnLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
