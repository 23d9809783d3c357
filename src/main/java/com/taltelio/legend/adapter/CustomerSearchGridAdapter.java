/*
 * Fills a grid of customer search results, where each cell shows the licence and the customer name
 * of one CustomerSearchData item.
 */
package com.taltelio.legend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.entity.CustomerSearchData;

public class CustomerSearchGridAdapter extends BaseRecyclerListAdapter<CustomerSearchData, CustomerSearchGridAdapter.ViewHolder> {

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int i) {
        CustomerSearchData data = dataList.get(i);
        // For a null item both writes are skipped, so a recycled cell keeps the text it showed
        // before.
        if (data != null) {
            holder.mLicense.setText(data.license);
            holder.mName.setText(data.customerName);
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // The cell is inflated with parent for layout params but not attached, leaving
        // RecyclerView to add it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493037, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131297614)
        TextView mName;
        @Bind(2131297401)
        TextView mLicense;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
