/*
 * Lists suppliers for picking, one row per Supplier in dataList, showing the supplier name and a
 * marker image that is visible only for selected suppliers. It inflates the same layout as
 * StockInquiryScreenAdapter and binds the same two view ids, so both lists share one row design.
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
import com.taltelio.legend.entity.Supplier;

/**
 * 供应商列表适配器
 */
public class SupplierAdapter extends BaseRecyclerListAdapter<Supplier, SupplierAdapter.ViewHolder> {

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        Supplier supplier = dataList.get(position);
        holder.mNameText.setText(supplier.supplierName);
        // INVISIBLE keeps the marker's space, so names line up whether or not a supplier is
        // selected.
        holder.mImageView.setVisibility(supplier.isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493416, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.name)
        TextView mNameText;
        @Bind(R.id.img)
        ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
