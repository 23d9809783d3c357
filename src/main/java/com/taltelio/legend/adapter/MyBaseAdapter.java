/*
 * Base for list-view adapters: it keeps the list of items, inflates the subclass layout only when
 * no recycled row is offered, and hands every row to bindView. Subclasses must therefore reset
 * every view they touch.
 */
package com.taltelio.legend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taltelio.legend.MyApplicationLike;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
	
	protected LayoutInflater inflater;
	protected List<T> items = new ArrayList<T>();

	protected MyBaseAdapter() {
		super();
		inflater = LayoutInflater.from(MyApplicationLike.appContext);
	}
	
	public List<T> getItems() {
		return items;
	}
	
	/**
	 * A null argument is ignored; otherwise the caller's list itself is kept, not copied, and the
	 * list is refreshed.
	 */
	public void setItems(List<T> items) {
		if (items != null) {
			this.items = items;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null rather than throwing.
		if (position >= items.size())
			return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutId(), parent, false);
		}
		bindView(convertView, position);

		return convertView;
	}
	
	protected abstract void bindView(View v, int position);
	
	protected abstract int getLayoutId();

}
