package com.taltelio.legend.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.AttendItem;

/**
 * The clock-in records of a month, one row a record: its day and its status.
 */
public class AttendListAdapter extends BaseRecyclerListAdapter<AttendItem, AttendListAdapter.ViewHolder> {
    private final Activity activity;

    public AttendListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_attend_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        AttendItem item = dataList.get(position);
        holder.time.setText(item.time);
        holder.status.setText(item.statusStr);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            status = itemView.findViewById(R.id.status);
        }
    }
}
