/*
 * Shows customer search results in a RecyclerView, one row per Customer: contact, license with
 * optional car info, and repair count, each passed through setCleanText.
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

public class SearchResultListAdapter extends BaseRecyclerListAdapter<Customer, SearchResultListAdapter.ViewHolder> {

    /**
     * 去掉文本中的“null”字符串，文本为 null 时显示为空
     */
    private void setCleanText(TextView textView, String text) {
        // Every occurrence of "null" is removed, which covers null fields joined by string
        // concatenation: customerName null and mobile "123" give "null-123", shown as "-123".
        if (text != null) {
            textView.setText(text.contains("null") ? text.replace("null", "") : text);
        } else {
            textView.setText("");
        }
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder viewHolder, int position) {
        Customer customer = (Customer) getDataList().get(position);
        // A null entry leaves the row's previous texts in place.
        if (null != customer) {
            setCleanText(viewHolder.mContact, customer.customerName + "-" + customer.mobile);
            // carInfo is added in parentheses only when non-empty, so license "A1" with carInfo
            // "SUV" shows "A1(SUV)", and with empty carInfo just "A1".
            setCleanText(viewHolder.mLicense, customer.license + (TextUtils.isEmpty(customer.carInfo) ? "" : "(" + customer.carInfo + ")"));
            setCleanText(viewHolder.mRecord,"维修" + customer.repairCount + "次");
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131493323, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131298076)
        TextView mContact;
        @Bind(2131298078)
        TextView mLicense;
        @Bind(2131298079)
        TextView mRecord;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
