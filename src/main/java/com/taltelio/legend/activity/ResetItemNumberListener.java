/*
 * Cancel action of ItemNumberWatcher's delete prompt: it keeps the row and sets the item's stored
 * quantity to zero, leaving the box and totals untouched.
 */
package com.taltelio.legend.activity;

import android.content.DialogInterface;

import java.math.BigDecimal;

class ResetItemNumberListener implements DialogInterface.OnClickListener {
    private final ItemNumberWatcher outer;

    ResetItemNumberListener(ItemNumberWatcher outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.outer.item.number = BigDecimal.ZERO;
    }
}
