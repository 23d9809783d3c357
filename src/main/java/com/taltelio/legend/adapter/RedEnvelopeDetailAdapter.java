/*
 * Shows red envelope award records in a RecyclerView. onCreateItemViewHolder inflates one row per
 * holder and binds its four TextViews through ButterKnife, and onBindItemViewHolder fills them
 * from the record at that position in dataList, picking text colours from awardStatusType.
 */
package com.taltelio.legend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kernal.smartvision.R;
import com.taltelio.legend.entity.RedEnvelopeDetail;

public class RedEnvelopeDetailAdapter extends BaseRecyclerListAdapter<RedEnvelopeDetail, RedEnvelopeDetailAdapter.ViewHolder> {
    @Override
    protected void onBindItemViewHolder(ViewHolder viewHolder, int position) {
        RedEnvelopeDetail redEnvelopeDetail = dataList.get(position);
        viewHolder.name.setText(redEnvelopeDetail.awardType);
        viewHolder.time.setText(redEnvelopeDetail.lotteryTimeStr);
        viewHolder.status.setText(redEnvelopeDetail.awardStatus);
        // The amount gets a leading plus sign, so an awardAmount of 5 shows as "+5".
        viewHolder.detail.setText(String.format("+%s", redEnvelopeDetail.awardAmount));

        // Status types 0, 1 and 2 share one detail colour and differ only in status colour; any
        // other value, negatives included, gives both texts the colour 0xFF67C403.
        switch (redEnvelopeDetail.awardStatusType) {
            case 0:
                viewHolder.detail.setTextColor(0xFFFA3756);
                viewHolder.status.setTextColor(0xFFFE851A);
                break;
            case 1:
                viewHolder.detail.setTextColor(0xFFFA3756);
                viewHolder.status.setTextColor(0xFFE1251B);
                break;
            case 2:
                viewHolder.detail.setTextColor(0xFFFA3756);
                viewHolder.status.setTextColor(0xFF999999);
                break;
            default:
                viewHolder.detail.setTextColor(0xFF67C403);
                viewHolder.status.setTextColor(0xFF67C403);
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout parameters resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(2131493306, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131297614)
        TextView name;
        @Bind(com.selroza.acr.R.id.time)
        TextView time;
        @Bind(2131296848)
        TextView detail;
        @Bind(R.id.status)
        TextView status;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
