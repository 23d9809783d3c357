/*
 * Confirm action of the delete prompt that DecreaseItemClickListener opens for a quantity below
 * one. It removes the item from the shared list and takes its row and icon views out of the
 * container. It hides the section heading once nothing is left, then has the activity recompute
 * the list and totals.
 */
package com.taltelio.legend.activity;

import android.content.DialogInterface;
import android.view.View;

class DecreaseDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final DecreaseItemClickListener outer;

    DecreaseDeleteConfirmListener(DecreaseItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.outer.items.remove(this.outer.item);
        this.outer.container.removeView(this.outer.rowView);
        this.outer.container.removeView(this.outer.iconView);
        // Checked only after both views are removed, so a container that held just this row and
        // its icon ends with zero children. isService then picks whether the service heading or
        // the fitting heading and its line are hidden.
        if (this.outer.container.getChildCount() == 0) {
            if (this.outer.isService) {
                this.outer.activity.mServiceTitleLayout.setVisibility(View.GONE);
                this.outer.activity.mServiceTitleLine.setVisibility(View.GONE);
            } else {
                this.outer.activity.mFittingTitleLayout.setVisibility(View.GONE);
                this.outer.activity.mFittingTitleLine.setVisibility(View.GONE);
            }
        }
        this.outer.activity.updateItemsAndTotal(this.outer.isService, this.outer.items);
    }
}
