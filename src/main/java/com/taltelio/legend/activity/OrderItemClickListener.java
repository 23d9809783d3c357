package com.taltelio.legend.activity;

import android.content.Intent;
import android.view.View;

import com.taltelio.legend.entity.Order;

/**
 * A tap on an appointment row opens its detail; a successful return (request 11) reloads the list.
 */
class OrderItemClickListener implements View.OnClickListener {

    private final OrderListActivity$OrderListAdapter adapter;
    private final Order order;

    OrderItemClickListener(OrderListActivity$OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.owner, OrderDetailActivity.class);
        intent.putExtra("order", order);
        adapter.owner.startActivityForResult(intent, 11);
    }
}
