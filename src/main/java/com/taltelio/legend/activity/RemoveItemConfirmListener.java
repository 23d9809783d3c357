/*
 * Reads all its state through the DecreaseItemClickListener it was built with: the shared list,
 * the item, the container with the row and icon views, and the activity's heading views and total
 * recalculation.
 */
package com.taltelio.legend.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * Confirm action for DecreaseItemClickListener; it performs the same removal steps as the other
 * delete listeners.
 */
class RemoveItemConfirmListener implements DialogInterface.OnClickListener {
    private final DecreaseItemClickListener outer;

    RemoveItemConfirmListener(DecreaseItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // ArrayList.remove drops the first element equal to item; if none matches, the list stays
        // the same but the views are still removed and totals recomputed.
        this.outer.items.remove(this.outer.item);
        this.outer.container.removeView(this.outer.rowView);
        this.outer.container.removeView(this.outer.iconView);
        // Zero children means this row and icon were the last ones, so the service or fitting
        // heading, chosen by isService, is hidden.
        if (this.outer.container.getChildCount() == 0) {
            if (this.outer.isService) {
                this.outer.activity.mServiceTitleLayout.setVisibility(View.GONE);
                this.outer.activity.mServiceTitleLine.setVisibility(View.GONE);
            } else {this.outer.activity.mFittingTitleLayout.setVisibility(View.GONE);
                this.outer.activity.mFittingTitleLine.setVisibility(View.GONE); }
        }
        this.outer.activity.updateItemsAndTotal(this.outer.isService, this.outer.items);
    }
}
