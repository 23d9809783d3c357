/*
 * Shows a list of wash options in a RecyclerView. Each row shows the option's name and a marker
 * image visible only when its isSelected flag is true. Rows are inflated from a shared row layout
 * per holder, views are bound by ButterKnife in the holder constructor, and dataList comes from
 * BaseRecyclerListAdapter.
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

import com.kernal.smartvision.R;
import com.taltelio.legend.entity.WashCar;

public class WashCarChooseAdapter extends BaseRecyclerListAdapter<WashCar.WashCarChoose, WashCarChooseAdapter.ViewHolder> {
	@Override
	protected void onBindItemViewHolder(ViewHolder holder, int position) {
		WashCar.WashCarChoose data = dataList.get(position);
		holder.name.setText(data.name);
		// INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows lay
		// out the same.
		holder.img.setVisibility(data.isSelected ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(2131493416, parent, false);
		return new ViewHolder(view);
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.img)
		ImageView img;

		public ViewHolder(View itemView) {
			super(itemView);
			// Binding once in the constructor fills name and img; onBindItemViewHolder only
			// changes their content on reuse.
			ButterKnife.bind(this, itemView);
		}
	}
}
