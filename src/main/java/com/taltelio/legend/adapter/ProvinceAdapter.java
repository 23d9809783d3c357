/*
 * Lists provinces by name and sets each row's selected state from the Province object's isSelected
 * flag, so a change in selection shows once the list is refreshed.
 */
package com.taltelio.legend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.entity.Province;

public class ProvinceAdapter extends BaseRecyclerListAdapter<Province,ProvinceAdapter.ViewHolder> {

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {

        Province province = dataList.get(position);
        // The selected state is set on every bind so that recycled rows do not keep a previous
        // province's state; any visible difference comes from the name view's state-dependent
        // resources.
        holder.name.setSelected(province.isSelected);
        holder.name.setText(province.name);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493298, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(2131297614)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
