/*
 * Shows orders in a RecyclerView. The base adapter's create and bind hooks are routed to
 * createViewHolder and bindViewHolder. These inflate listview_order_item, fill it from the order
 * at a position, and attach a click listener to the row header.
 */
package com.taltelio.legend.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.entity.Order;

public class OrderListActivity$OrderListAdapter extends BaseRecyclerListAdapter<Order, OrderListActivity$OrderListAdapter$ViewHolder> {

    private BaseActivity activity;

    /**
     * owner is the activity given to the constructor; the separate activity field is set only
     * through setActivity.
     */
    final OrderListActivity owner;

    public OrderListActivity$OrderListAdapter(OrderListActivity activity) {
        super();
        this.owner = activity;
    }

    @Override
    protected OrderListActivity$OrderListAdapter$ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return this.createViewHolder(parent);
    }

    @Override
    protected void onBindItemViewHolder(OrderListActivity$OrderListAdapter$ViewHolder holder, int position) {
        this.bindViewHolder(holder, position);
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    protected OrderListActivity$OrderListAdapter$ViewHolder createViewHolder(ViewGroup parent) {

        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_order_item, parent, false);
        return new OrderListActivity$OrderListAdapter$ViewHolder(this, itemView);
    }

    protected void bindViewHolder(OrderListActivity$OrderListAdapter$ViewHolder holder, int position) {
        final Order order = this.getDataList().get(position);

        // A null entry leaves a recycled holder showing the text and listener of the order it last
        // held.
        if (order != null) {

            holder.mOrderContent.setText(order.appointContent);
            holder.mOrderTime.setText("预约:" + order.appointTimeFormat);
            holder.mOrderLicense.setText(order.license);


            holder.mOrderLayout.setOnClickListener(new OrderItemClickListener(this,order));

        }

    }
}
