/*
 * Confirm action of the delete prompt that ItemNumberWatcher opens when a quantity box is emptied
 * or goes negative. It drops the item from the shared list and removes the row and icon views.
 * When the container becomes empty it hides the matching heading and line, then recomputes the
 * list and totals through the activity.
 */
package com.taltelio.legend.activity;

import android.content.DialogInterface;
import android.view.View;

class DeleteItemConfirmListener implements DialogInterface.OnClickListener {
    private final ItemNumberWatcher outer;

    DeleteItemConfirmListener(ItemNumberWatcher outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.outer.items.remove(this.outer.item);
        this.outer.container.removeView(this.outer.rowView);
        this.outer.container.removeView(this.outer.iconView);
        // The empty check follows both removals; isService picks whether the service or the
        // fitting heading is hidden.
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
