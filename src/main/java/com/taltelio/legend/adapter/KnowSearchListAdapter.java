/*
 * Shows search results as text rows in a list view. Each row view keeps one holder in its tag, so
 * findViewById runs only the first time the row is bound.
 */
package com.taltelio.legend.adapter;

import android.view.View;
import android.widget.TextView;

import com.taltelio.legend.entity.SearchData;

public class KnowSearchListAdapter extends MyBaseAdapter<SearchData> {

	@Override
	protected int getLayoutId() {
		return 2131493064;
	}
	private ViewHolder getViewHolder(View rowView) {
		// A freshly inflated row has no tag yet, so a holder is created and stored on it; later
		// binds of the same row reuse that holder.
		ViewHolder holderView = (ViewHolder) rowView.getTag();
		if (null == holderView) {
			holderView = new ViewHolder(rowView);
			rowView.setTag(holderView);
		}

		return holderView;
	}
	
	@Override
	protected void bindView(View rowView, int position) {
		ViewHolder holderView = getViewHolder(rowView);
		
		String contentString = items.get(position).content;
		// When content is null the text is cleared, so a recycled row does not show the previous
		// item's text.
		if (null != contentString) {
			holderView.contentView.setText(contentString);
		} else {
			holderView.contentView.setText("");
		}
	}

	private class ViewHolder {
		final TextView contentView;

		public ViewHolder(View rowView) {
			super();
			contentView = (TextView) rowView.findViewById(2131296860);
		}
	}

}
