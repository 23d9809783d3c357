/*
 * Shows customers as rows with a licence plate, an order status, an optional name and a phone icon
 * that dials the customer's mobile. The activity used for the toast and the call is found by
 * unwrapping the parent's context in onCreateItemViewHolder. A holder is always created before it
 * is bound, so the activity field is set by the time any click listener can run.
 */
package com.taltelio.legend.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.util.AppUtil;

public class CustomerAdapter extends BaseRecyclerListAdapter<Customer, CustomerAdapter.ViewHolder> {
    /**
     * Used only for the toast and the call; it is taken from the parent's context when rows are created.
     */
    private Activity activity;

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int i) {
        final Customer customer = dataList.get(i);
        if (customer != null) {
            holder.licensePlateText.setText(customer.carLicense);
            holder.statusText.setText(customer.orderStatus);
            // A null or empty name hides the view, so a recycled row does not keep showing the
            // previous customer's name.
            if (!TextUtils.isEmpty(customer.customerName)){
                holder.customerName.setVisibility(View.VISIBLE);
                holder.customerName.setText(customer.customerName);
            }else{
                holder.customerName.setVisibility(View.GONE);
            }
            // Each bind replaces the listener with one for this customer, and customerMobile is
            // checked only when the icon is tapped.
            holder.phoneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(customer.customerMobile)){
                        AppUtil.showToast(activity,"找不到客户的号码");
                    }else{
                        AppUtil.callPhone(activity,customer.customerMobile);
                    }
                }
            });
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // This is set again each time a holder is created, and every holder's listener reads the
        // value set last.
        activity = findActivity(parent.getContext());
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493346, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Follows the ContextWrapper chain through getBaseContext until it reaches an Activity. It
     * returns null when it reaches a base context that is not a wrapper and has found no Activity
     * on the way.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131298255)
        TextView licensePlateText;
        @Bind(2131298253)
        TextView statusText;
        @Bind(2131298256)
        ImageView phoneImg;

        @Bind(2131298258)
        TextView customerName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
