/*
 * Shows wash order results in a RecyclerView. For each row, Glide loads the item's image URL into
 * img with a placeholder and a cross-fade, and three text views show the car licence, the paid
 * amount and the status name. Holders are inflated from a row layout and bound by ButterKnife in
 * their constructor; dataList comes from BaseRecyclerListAdapter.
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

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.kernal.smartvision.R;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.entity.WashCarResultItem;

public class WashCarResultAdapter extends BaseRecyclerListAdapter<WashCarResultItem, WashCarResultAdapter.ViewHolder> {

	@Override
	protected void onBindItemViewHolder(ViewHolder holder, int position) {
		WashCarResultItem data = dataList.get(position);
		// Glide is given the application context, so the request is not tied to an activity's
		// lifecycle; loading into the same ImageView on rebind replaces that view's earlier
		// request, so a recycled row does not keep an older image.
		DrawableRequestBuilder builder = Glide.with(MyApplicationLike.appContext).load(data.imgUrl);
		builder.placeholder(2131231821);
		builder.crossFade();
		builder.into(holder.img);
		holder.carLicense.setText(data.carLicense);
		// Example: payAmount 25.5 shows as "￥25.5"; %s prints whatever string form the value has.
		holder.price.setText(String.format("￥%s", data.payAmount));
		holder.status.setText(data.orderStatusClientName);
	}

	@Override
	protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(2131493419, parent, false);
		return new ViewHolder(view);
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		@Bind(2131296622)
		ImageView img;
		@Bind(R.id.carLicense)
		TextView carLicense;
		@Bind(R.id.price)
		TextView price;
		@Bind(R.id.status)
		TextView status;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
