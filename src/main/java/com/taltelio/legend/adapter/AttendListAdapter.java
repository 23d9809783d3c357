package com.taltelio.legend.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.R;
import com.taltelio.legend.components.view.CircleImageView;
import com.taltelio.legend.entity.AttendItem;
import com.taltelio.legend.entity.AttendWorkInfo;
import com.taltelio.legend.util.ActivityUtil;

/**
 * The clock-ins of a month, one row a person and day: avatar, name, day, and one line a clock-in
 * with its time; tapping a clock-in opens its detail (where it was made).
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
        final AttendItem item = dataList.get(position);
        holder.avatar.loadImage(item.userImg, activity);
        holder.name.setText(item.userName);
        holder.time.setText(item.time);
        holder.works.removeAllViews();
        if (item.workInfoList != null) {
            for (final AttendWorkInfo work : item.workInfoList) {
                TextView line = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_attend_work, holder.works, false);
                line.setText(work.workTimeStr);
                line.setOnClickListener(v -> ActivityUtil.launchAttendDetail(activity, work, item.time));
                holder.works.addView(line);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatar;
        final TextView name;
        final TextView time;
        final LinearLayout works;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            works = itemView.findViewById(R.id.workList);
        }
    }
}
