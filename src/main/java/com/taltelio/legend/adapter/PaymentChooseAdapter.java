/*
 * Lists payment methods as rows that show the name and a mark image, visible only for the selected
 * entry. The selection lives on each Payment object, so callers change isSelected and refresh the
 * list to move the mark.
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

import com.taltelio.legend.entity.Payment;

public class PaymentChooseAdapter extends BaseRecyclerListAdapter<Payment,PaymentChooseAdapter.ViewHolder> {

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        Payment payment = dataList.get(position);
        holder.name.setText(payment.name);
        // INVISIBLE rather than GONE keeps the mark's space in the row whether or not it is
        // selected.
        holder.img.setVisibility(payment.isSelected ? View.VISIBLE: View.INVISIBLE);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493416, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(2131297614)
        TextView name;

        @Bind(2131297151)
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
