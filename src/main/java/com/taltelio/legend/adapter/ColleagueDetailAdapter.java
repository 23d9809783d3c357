/*
 * Lists order statuses as sections that expand and collapse. Each section shows a status label and
 * an arrow, with a hidden container of order rows. onBindItemViewHolder fills the rows through
 * renderOrderInfos and makes the header toggle the container, saving the open state on the
 * OrderStatus item itself. setActivity has to be called before a section with orders is bound,
 * because renderOrderInfos inflates its rows with that activity.
 */
package com.taltelio.legend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.entity.Colleague;
import com.taltelio.legend.entity.OrderStatus;

import java.util.List;

public class ColleagueDetailAdapter extends BaseRecyclerListAdapter<OrderStatus, ColleagueDetailAdapter.ViewHolder> {
    private BaseActivity activity;

    @Override
    protected void onBindItemViewHolder(final ColleagueDetailAdapter.ViewHolder holder, final int position) {
        final OrderStatus orderStatus = dataList.get(position);
        if (orderStatus != null) {
            holder.colleagueStatus.setText(orderStatus.orderInfoStatus);
            // Every bind starts with the container hidden, whatever the item's isOpen flag says.
            holder.layout.setVisibility(View.GONE);
            // The arrow is copied to a final local so the click listener can change its image
            // later.
            final ImageView arrow = holder.colleagueArrow;
            // With no orders, the click listener and order rows are cleared, so a recycled holder
            // does not keep them from its previous item.
            if (orderStatus.orderInfoList != null && orderStatus.orderInfoList.size() > 0) {
                renderOrderInfos(holder, orderStatus.orderInfoList);
                arrow.setImageResource(2131230916);
                holder.colleagueLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap flips isOpen on the data object and changes the container's
                        // visibility and the arrow icon in the same step, so all three stay in
                        // step.
                        if (!orderStatus.isOpen) {
                            holder.layout.setVisibility(View.VISIBLE);
                            orderStatus.isOpen = true;
                            arrow.setImageResource(2131230918);
                        } else {
                            holder.layout.setVisibility(View.GONE);
                            orderStatus.isOpen = false;
                            arrow.setImageResource(2131230916);
                        }
                    }
                });
            } else {
                holder.layout.removeAllViews();
                holder.colleagueLayout.setOnClickListener(null);
            }
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493018, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * ButterKnife.bind fills these fields. colleagueLayout is the header that takes taps, and
     * layout is the container for the order rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131296716)
        RelativeLayout colleagueLayout;

        @Bind(2131296718)
        TextView colleagueStatus;

        @Bind(2131296714)
        ImageView colleagueArrow;

        @Bind(2131296719)
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void renderOrderInfos(ViewHolder holder, List<Colleague.OrderInfo> orderInfoList) {
        // Clearing first stops a rebind from stacking new rows on top of those added by an earlier
        // bind.
        holder.layout.removeAllViews();
        for (int i = 0; i < orderInfoList.size(); i++) {
            Colleague.OrderInfo orderInfo = orderInfoList.get(i);
            View colleagueView = View.inflate(activity, 2131493019, null);
            // A null contact name or number becomes an empty string, so the joined text never
            // shows "null". For example, a name "Li" with a null number gives "Li - ".
            String contractName = "";
            String contractNumber = "";
            if (orderInfo.contactName != null) {
                contractName = orderInfo.contactName;
            }
            if (orderInfo.contactNumber != null) {
                contractNumber = orderInfo.contactNumber;
            }
            ((TextView) colleagueView.findViewById(2131296724)).setText(String.format("%1$s - %2$s", contractName, contractNumber));
            ((TextView) colleagueView.findViewById(2131296723)).setText(orderInfo.carLicense);
            ((TextView) colleagueView.findViewById(2131296725)).setText(orderInfo.time);
            // Rows are added in list order, so the first order is the container's first child.
            holder.layout.addView(colleagueView);
        }
    }

    /**
     * Sets the context that renderOrderInfos uses to inflate order rows, so it must be called
     * before items with orders are bound.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
