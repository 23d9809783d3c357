package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.entity.Order;

/**
 * Suggestions under the order search box while typing: the plate and appointment of each order
 * found for the keyword.
 */
public class SuggestionAdapter extends BaseListAdapter<Order> {
    private BaseActivity activity;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_order_suggestion;
    }

    @Override
    protected void bindView(View view, int position) {
        Order order = dataList.get(position);
        ((TextView) view.findViewById(R.id.suggestionLicense)).setText(order.license);
        ((TextView) view.findViewById(R.id.suggestionContent)).setText(order.appointContent);
    }
}
