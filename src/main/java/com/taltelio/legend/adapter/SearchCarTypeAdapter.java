/*
 * Shows car type names in a list through MyBaseAdapter, which supplies the row view and items;
 * getLayoutId names the row layout and bindView writes carName into it.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.TextView;

import com.taltelio.legend.entity.SearchCarType;

public class SearchCarTypeAdapter extends MyBaseAdapter<SearchCarType> {
    private ViewHolder getViewHolder(View view) {
        // The holder is cached in the view's tag, so findViewById runs once per row view and
        // recycled rows reuse it.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    @Override
    protected void bindView(View view, int position) {
        ViewHolder holder = getViewHolder(view);
        SearchCarType carType = items.get(position);
        holder.carNameView.setText(carType.carName);
    }

    @Override
    protected int getLayoutId() {
        return 2131493321;
    }

    private class ViewHolder {
        final TextView carNameView;

        public ViewHolder(View parent) {
            carNameView = (TextView) parent.findViewById(2131297313);
        }
    }
}
