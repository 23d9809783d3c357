/*
 * Shows smart goods rows in a RecyclerView. Each row shows the storehouse number and goods name,
 * alternates its background by position, and switches a background drawable and an icon by sweep
 * status.
 */
package com.taltelio.legend.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.entity.SmartGoods;

/**
 * @Description: 选择出库货位码列表
 */
public class ScanSmartContainerOutAdapter extends BaseRecyclerListAdapter<SmartGoods, ScanSmartContainerOutAdapter.ViewHolder> {

    private BaseActivity activity;

    public ScanSmartContainerOutAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder viewHolder, int i) {
        final SmartGoods smartGoods = dataList.get(i);
        viewHolder.mScName.setText(smartGoods.getStorehouseNo());
        viewHolder.mScGoods.setText(smartGoods.getGoodsName());
        // Even positions are white and odd ones light grey, so rows 0, 2 and 4 are white; the
        // colour follows the adapter position, not the item.
        if (i % 2 == 0) {
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        // Only the exact string "1" picks the first pair of drawables; null, "0" or any other
        // value picks the second. Both branches set both views, so recycled rows never keep stale
        // drawables.
        if ("1".equals(smartGoods.getSweepStatus())) {
            viewHolder.mScName.setBackgroundResource(2131231640);
            viewHolder.mScImg.setImageResource(2131231256);
        } else {
            viewHolder.mScName.setBackgroundResource(2131231639);
            viewHolder.mScImg.setImageResource(2131231257);
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131493318, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(2131298592)
        TextView mScName;
        @Bind(2131298591)
        TextView mScGoods;
        @Bind(2131297288)
        ImageView mScImg;
        @Bind(2131297213)
        ConstraintLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
