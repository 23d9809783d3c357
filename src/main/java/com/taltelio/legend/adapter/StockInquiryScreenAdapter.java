/*
 * Shows stock inquiry filter options, one row per StockInquiryScreen in dataList, with the
 * option's name and a marker image shown only while that option is selected. Each holder binds its
 * views through Butter Knife when it is created, and each bind only rewrites text and marker
 * visibility.
 */
package com.taltelio.legend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.StockInquiry;

/**
 * 库存查询筛选适配器
 */

public class StockInquiryScreenAdapter extends BaseRecyclerListAdapter<StockInquiry.StockInquiryScreen, StockInquiryScreenAdapter.ViewHolder> {
    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        StockInquiry.StockInquiryScreen screen = dataList.get(position);
        holder.name.setText(screen.name);
        // INVISIBLE rather than GONE keeps the marker's space in the row, so unselected rows
        // occupy the same room as selected ones.
        holder.img.setVisibility(screen.isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493416, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.img)
        ImageView img;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
