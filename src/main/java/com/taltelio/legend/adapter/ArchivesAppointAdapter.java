package com.taltelio.legend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.entity.ShopOrderItem;

/**
 * The appointments (and, with type 3, the return visits) of a car or a shop: plate, contact,
 * time and status of each. A return visit already made shows the visit's name as its status.
 */
public class ArchivesAppointAdapter extends BaseRecyclerListAdapter<ShopOrderItem, ArchivesAppointAdapter.ViewHolder> {
    /**
     * Return visits of the car archives (rather than of the shop).
     */
    public boolean isArchives;
    private BaseActivity activity;
    private int type;
    private int fromType;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 3: return visits.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 0: opened from the reservation list.
     */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_archives_appoint, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        ShopOrderItem item = dataList.get(position);
        holder.license.setText(item.carLicense);
        holder.contact.setText(String.format("%s %s", item.contact == null ? "" : item.contact, item.mobile == null ? "" : item.mobile));
        holder.time.setText(item.timeStr);
        holder.status.setText(type == 3 && item.isVisit ? item.visitName : item.orderStatusClientName);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView license;
        final TextView contact;
        final TextView time;
        final TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            license = itemView.findViewById(R.id.license);
            contact = itemView.findViewById(R.id.contact);
            time = itemView.findViewById(R.id.time);
            status = itemView.findViewById(R.id.status);
        }
    }
}
