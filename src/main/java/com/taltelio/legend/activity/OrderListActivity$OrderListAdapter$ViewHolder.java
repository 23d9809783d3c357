/*
 * Holds one order row's views together with the adapter that created it.
 */
package com.taltelio.legend.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.R;

class OrderListActivity$OrderListAdapter$ViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.order_head_layout)
    RelativeLayout mOrderLayout;
    @Bind(R.id.order_content)
    TextView mOrderContent;
    @Bind(R.id.order_licence)
    TextView mOrderLicense;
    @Bind(R.id.order_time)
    TextView mOrderTime;

    final OrderListActivity$OrderListAdapter adapter;

    /**
     * Binding happens in the constructor, so the four fields are set before the adapter fills in
     * any data; itemView must contain all four ids.
     */
    public OrderListActivity$OrderListAdapter$ViewHolder(OrderListActivity$OrderListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}
