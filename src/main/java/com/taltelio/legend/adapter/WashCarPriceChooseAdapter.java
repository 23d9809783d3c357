/*
 * Lists service prices using the same row layout as the wash option list. Each row shows the name
 * followed by the price, plus a marker image visible only for entries whose isSelected flag is
 * true. Views are bound by ButterKnife when a holder is created; dataList comes from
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
import com.taltelio.legend.entity.ServicePrice;

public class WashCarPriceChooseAdapter extends BaseRecyclerListAdapter<ServicePrice, WashCarPriceChooseAdapter.ViewHolder> {
	@Override
	protected void onBindItemViewHolder(ViewHolder holder, int position) {
		ServicePrice data = dataList.get(position);
		// Joins name and price with a yen sign between them: name "Wash" and servicePrice 30 give
		// "Wash¥30".
		holder.name.setText(String.format("%1$s\u00a5%2$s", data.name, data.servicePrice));
		// INVISIBLE keeps the marker's space so rows keep the same layout whether selected or not.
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
			// Binding in the constructor fills name and img once per holder.
			ButterKnife.bind(this, itemView);
		}
	}
}
