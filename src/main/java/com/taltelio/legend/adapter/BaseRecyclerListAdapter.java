package com.taltelio.legend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with an optional header row above them and a
 * "load more" footer row below them while more pages can be had (ListRecyclerView asks for the
 * next page when the footer, view type 3, comes into sight).
 */
public abstract class BaseRecyclerListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_FOOTER = 3;

    public interface OnRecyclerViewItemClickListener {
        /**
         * position is the item's index in the data list (the header is not counted).
         */
        void onItemClick(View view, int position);
    }

    protected List<T> dataList = new ArrayList<>();

    private OnRecyclerViewItemClickListener onItemClickListener;

    private boolean showHeader;

    private boolean showFooter = true;

    private boolean hasMore;

    protected abstract VH onCreateItemViewHolder(ViewGroup parent);

    protected abstract void onBindItemViewHolder(VH holder, int position);

    /**
     * The header row's holder; adapters that show a header (setShowHeader(true)) override it.
     */
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    public void setData(List<T> data) {
        dataList = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setDataList(List<T> data) {
        setData(data);
    }

    public List<T> getData() {
        return dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getItems() {
        return dataList;
    }

    public void addData(List<T> data) {
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addDataList(List<T> data) {
        addData(data);
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        notifyDataSetChanged();
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return showHeader ? 1 : 0;
    }

    private boolean footerShown() {
        return showFooter && hasMore && !dataList.isEmpty();
    }

    @Override
    public int getItemCount() {
        return headerCount() + dataList.size() + (footerShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        if (position - headerCount() >= dataList.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent);
        }
        if (viewType == TYPE_FOOTER) {
            View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateItemViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        final int dataPosition = position - headerCount();
        onBindItemViewHolder((VH) holder, dataPosition);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, dataPosition);
                }
            });
        }
    }
}
