/*
 * Shows a list of Work orders in a RecyclerView, one inflated item_work row per entry, and
 * forwards row taps to a WorkActionListener. The base class's create and bind hooks delegate to
 * createViewHolder and bindViewHolder, which fill the ButterKnife-bound holder fields from
 * dataList. Each bind installs fresh click listeners that capture that row's Work and position, so
 * the listener receives the entry as it was when the row was bound. The useLicense flag, activity
 * and listener are adapter state read during binding and clicks.
 */
package com.taltelio.legend.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.entity.Work;

public class WorkListAdapter extends BaseListAdapter<WorkListAdapter.ViewHolder, Work> {

    /**
     * When true, rows show work.license; otherwise they show work.carLicense.
     */
    public boolean useLicense;

    /**
     * Supplies the resources for the gray time color on rows that are not overtime.
     */
    BaseActivity activity;
    WorkActionListener listener;

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position) {
        bindViewHolder(holder, position);
    }

    protected ViewHolder createViewHolder(final ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Passing false leaves attaching the row to the RecyclerView, which adds it itself; the
        // parent still supplies the layout params.
        final View view = layoutInflater.inflate(R.layout.item_work, parent, false);

        return new ViewHolder(view);
    }

    protected void bindViewHolder(final ViewHolder holder, int position) {
        Work work = dataList.get(position);

        // A null entry changes nothing, so a recycled holder keeps the texts and listeners of the
        // row it showed before.
        if (work != null) {

            //设置车牌信息
            if (useLicense) {
                holder.licensePlate.setText(work.license);
            } else {
                holder.licensePlate.setText(work.carLicense);
            }
            //设置联系人信息
            holder.name.setText(work.contactName);

            //设置状态信息
            holder.status.setText(work.orderStatus);

            //设置预计完工时间
            if (work.isOvertime) {
                holder.time.setTextColor(Color.RED);
            } else {
                holder.time.setTextColor(activity.getResources().getColor(R.color.text_gray));
            }
            holder.time.setText(work.expectedTimeYMD);

            //设置工单类型显示，及事件监听
            switch (work.orderType) {
                case 1:
                    holder.dealWithIcon.setImageResource(R.mipmap.ic_work_assign);
                    break;

                case 2:
                    holder.dealWithIcon.setImageResource(R.mipmap.ic_work_accept);
                    break;
            }

            // The whole row reports onWorkItemClick, while the dealWith area reports
            // onDealWithClick.
            holder.workItemLayout.setOnClickListener(new WorkItemClickListener(work, position));

            holder.dealWith.setOnClickListener(new DealWithClickListener(work, position));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.workItemLayout)
        LinearLayout workItemLayout;

        @Bind(R.id.licensePlate)
        TextView licensePlate;

        @Bind(R.id.status)
        TextView status;

        @Bind(R.id.time)
        TextView time;

        @Bind(R.id.dealWith)
        FrameLayout dealWith;

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.dealWithIcon)
        ImageView dealWithIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class WorkItemClickListener implements View.OnClickListener {
        private Work work;
        private int position;

        public WorkItemClickListener(Work work, int position) {
            this.work = work;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            listener.onWorkItemClick(work, position);
        }
    }

    private class DealWithClickListener implements View.OnClickListener {
        private Work work;
        private int position;

        public DealWithClickListener(Work work, int position) {
            this.work = work;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            listener.onDealWithClick(work, position);
        }
    }
}
