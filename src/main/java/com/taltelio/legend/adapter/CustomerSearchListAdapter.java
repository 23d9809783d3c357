/*
 * Shows customer search results as list rows. The licence line adds car info in brackets when
 * there is any, and the repair, contact and VIN lines appear only when their data is present. Each
 * optional line's visibility is set on every bind, so a recycled row shows only this item's data.
 */
package com.taltelio.legend.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.entity.Customer;

public class CustomerSearchListAdapter extends BaseRecyclerListAdapter<Customer, CustomerSearchListAdapter.ViewHolder> {

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int i) {
        Customer customer = dataList.get(i);
        if (customer != null) {
            // For example, license "A1" with carInfo "X" shows "A1(X)", and with null or empty
            // carInfo it shows just "A1".
            if (!TextUtils.isEmpty(customer.carInfo)) {
                holder.mLicense.setText(String.format("%1$s(%2$s)", customer.license, customer.carInfo));
            } else {
                holder.mLicense.setText(String.format("%1$s", customer.license));
            }
            // The repair line is visible only when isSelfShop is exactly the string "0" and
            // repairCount is not empty. A non-empty count with any other isSelfShop still gets its
            // text but stays hidden.
            holder.mRepair.setVisibility("0".equals(customer.isSelfShop) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(customer.repairCount)) {
                holder.mRepair.setText(String.format("本店维修%1$s次", customer.repairCount));
            } else {
                holder.mRepair.setVisibility(View.GONE);
            }
            // The contact line needs both the name and the mobile, joined by a hyphen, and it is
            // hidden if either one is null or empty.
            if (!TextUtils.isEmpty(customer.customerName) && !TextUtils.isEmpty(customer.mobile)) {
                holder.mCustomInfo.setVisibility(View.VISIBLE);
                holder.mCustomInfo.setText(String.format("%1$s-%2$s", customer.customerName, customer.mobile));
            } else {
                holder.mCustomInfo.setVisibility(View.GONE);
            }
            // The VIN line shows the VIN after a fixed label and is hidden when the VIN is null or
            // empty.
            if (!TextUtils.isEmpty(customer.vin)) {
                holder.mVinInfo.setVisibility(View.VISIBLE);
                holder.mVinInfo.setText(String.format("VIN码：%s", customer.vin));
            } else {
                holder.mVinInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493038, parent, false);
        return new ViewHolder(view);
    }

    /**
     * ButterKnife.bind fills these fields. mRepair, mCustomInfo and mVinInfo are the optional
     * lines whose visibility onBindItemViewHolder sets.
     */
    final class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131297401)
        TextView mLicense;
        @Bind(2131296800)
        TextView mRepair;
        @Bind(2131296798)
        TextView mCustomInfo;
        @Bind(2131298731)
        TextView mVinInfo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
