/*
 * Click handler for a service or fitting row's minus button. It parses the row's quantity box and,
 * for a quantity of one or more, lowers it by one and stores it on the item along with the price
 * box's value. For a smaller quantity it asks whether to delete the row, using
 * DecreaseDeleteConfirmListener. Its fields give that confirm listener the row's views, the item
 * and the shared list.
 */
package com.taltelio.legend.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.util.AppUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

class DecreaseItemClickListener implements View.OnClickListener {
    /**
     * Fields are package-visible and final so the confirm listeners built from this object can
     * read the same activity, item, list and views.
     */
    final FastOrderActivity activity;
    final EditText numberEdit;
    final FastOrderServices.FastOrderServicesItem item;
    final EditText priceEdit;
    /**
     * Shared with the activity, changed in place, and handed back to updateItemsAndTotal after
     * every click.
     */
    final ArrayList items;
    final boolean isService;
    final LinearLayout container;
    final View rowView;
    final ImageView iconView;

    DecreaseItemClickListener(FastOrderActivity activity, EditText numberEdit, FastOrderServices.FastOrderServicesItem item, EditText priceEdit, ArrayList items, boolean isService, LinearLayout container, View rowView, ImageView iconView){
        this.activity = activity;
        this.numberEdit = numberEdit;
        this.item = item;
        this.priceEdit = priceEdit;
        this.items = items;
        this.isService = isService;
        this.container = container;
        this.rowView = rowView;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View view) {
        BigDecimal number;
        // An empty box or text BigDecimal cannot parse does nothing.
        if(!TextUtils.isEmpty(numberEdit.getText().toString())){
            try {
                number = new BigDecimal(numberEdit.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
        } else {
            return;
        }

        if(number.compareTo(BigDecimal.ONE) >= 0){
            // Quantity 2.5 becomes 1.5; values below 1, such as 0.5, offer deletion instead.
            number = number.subtract(BigDecimal.ONE);
            numberEdit.setText(String.valueOf(number));
            item.number = number;
            try {
                // An empty or non-numeric price box does not stop the click; the stack trace is
                // printed and soldPrice becomes 0.
                item.soldPrice = Float.valueOf(priceEdit.getText().toString().trim());
            } catch (NumberFormatException e) {
                item.soldPrice = 0d;
                e.printStackTrace();
            }
            // indexOf matches by equals, so item must already be in items; otherwise it returns -1
            // and set throws.
            items.set(items.indexOf(item), item);
        } else {
            // The confirm button removes the row through DecreaseDeleteConfirmListener, and the
            // message shown depends on isService.
            AppUtil.showConfirmDialog(activity, "提示", isService ? "是否删除该服务":"是否删除该配件", new DecreaseDeleteConfirmListener(this));
        }

        // Runs on both branches, so on the delete path totals are recomputed before the user
        // answers, and again by the confirm listener after removal.
        activity.updateItemsAndTotal(isService, items);
    }
}
