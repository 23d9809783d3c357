package com.taltelio.legend.knowledge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.knowledge.R;
import com.taltelio.legend.knowledge.entity.TaltelioData;

/**
 * 维修资料列表（资料页与我的收藏共用）：标题，点赞与收藏按钮。
 */
public class TaltelioDataAdapter extends BaseRecyclerListAdapter<TaltelioData, TaltelioDataAdapter.ViewHolder> {

    /**
     * The list screen likes (onItemAction) and collects (onItemRemove); the collection screen
     * takes the same collect button as cancelling the favourite (onCancelFavourite).
     */
    public interface OnTaltelioDataListener {
        default void onItemAction(int pos) {
        }

        default void onItemRemove(int pos) {
        }

        default void onCancelFavourite(int position) {
        }

        default void onCountChanged(int count) {
        }
    }

    private OnTaltelioDataListener listener;

    public void setOnTaltelioDataListener(OnTaltelioDataListener listener) {
        this.listener = listener;
    }

    public void updateItem(int pos) {
        notifyItemChanged(pos);
    }

    public void removeItem(int pos) {
        if (pos >= 0 && pos < dataList.size()) {
            dataList.remove(pos);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onCountChanged(dataList.size());
            }
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_item_taltelio_data, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, final int position) {
        TaltelioData data = dataList.get(position);
        holder.title.setText(data.title);
        holder.collect.setText(data.isFavourite ? "取消收藏" : "收藏");
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAction(position);
                }
            }
        });
        holder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemRemove(position);
                    listener.onCancelFavourite(position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView like;
        final TextView collect;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.taltelioDataTitle);
            like = itemView.findViewById(R.id.taltelioDataLike);
            collect = itemView.findViewById(R.id.taltelioDataCollect);
        }
    }
}
