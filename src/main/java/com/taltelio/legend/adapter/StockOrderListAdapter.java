/*
 * Lists goods found by a stock inquiry: each StockInquiryItem in dataList fills one row with its
 * stock quantity, name, goods number, format and sale price. The price is shown as HTML-styled
 * text so only the amount is drawn in red. Rows come from a fixed layout and their views are bound
 * through Butter Knife in the holder's constructor.
 */
package com.taltelio.legend.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.StockInquiryItem;

import java.util.Locale;

/**
 * 商品数据适配器
 */

public class StockOrderListAdapter extends BaseRecyclerListAdapter<StockInquiryItem, StockOrderListAdapter.ViewHolder> {
    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        StockInquiryItem item = dataList.get(position);
        // The stock text is prefixed with a label and the unit string is inserted unchanged.
        holder.mStockMeasureTextView.setText(String.format("库存：%s", item.stockMeasureUnitStr));
        holder.mNameTextView.setText(item.name);
        holder.mGoodSnTextView.setText(item.goodsSn);
        holder.mFormatTextView.setText(item.format);
        // Locale.CHINA fixes the dot as decimal separator and %.2f rounds to two places, e.g. a
        // price of 12.5 renders as 12.50 inside the red font tag, which Html.fromHtml turns into
        // colored text.
        holder.mPriceTextView.setText(Html.fromHtml(String.format(Locale.CHINA,
                "销售价：<font color=\"#fe1515\">%.2f</font>", Float.valueOf(item.price))));
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493345, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.stock_measure)
        TextView mStockMeasureTextView;
        @Bind(R.id.name)
        TextView mNameTextView;
        @Bind(R.id.goods_sn)
        TextView mGoodSnTextView;
        @Bind(R.id.format)
        TextView mFormatTextView;
        @Bind(R.id.price)
        TextView mPriceTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
