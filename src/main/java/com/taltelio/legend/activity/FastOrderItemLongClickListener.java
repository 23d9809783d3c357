/*
 * Handles a long press on an item row. It asks for confirmation, then removes the item from the
 * shared list, takes the row out of its layout, hides the row and the image, and passes the
 * shortened list to the activity to recompute. All references are captured at construction.
 */
package com.taltelio.legend.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.util.AppUtil;

import java.util.ArrayList;

class FastOrderItemLongClickListener implements View.OnLongClickListener {
    final FastOrderActivity activity;
    final boolean isService;
    final ArrayList list;
    final FastOrderServices.FastOrderServicesItem item;
    final LinearLayout layout;
    final View view;
    final ImageView imageView;

    FastOrderItemLongClickListener(FastOrderActivity activity, boolean isService, ArrayList list, FastOrderServices.FastOrderServicesItem item, LinearLayout layout, View view, ImageView imageView) {
        this.activity = activity;
        this.isService = isService;
        this.list = list;
        this.item = item;
        this.layout = layout;
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public boolean onLongClick(View v) {
        AppUtil.showConfirmDialog(
                activity,
                "提示",
                "是否删除该" + (isService ? "服务" : "配件"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ArrayList.remove(Object) drops the first element equal to item and does
                        // nothing if none matches.
                        list.remove(item);
                        // The row view is detached from the layout and hidden.
                        layout.removeView(view);
                        view.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        // The activity recomputes its items and total from the list after the
                        // removal.
                        activity.updateItemsAndTotal(isService, list);
                    }
                });
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
