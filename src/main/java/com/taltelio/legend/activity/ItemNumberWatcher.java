/*
 * Watches a row's quantity box and keeps the item's number and the order totals in step with it. A
 * leading dot gets a zero in front. A non-negative number is stored on the item and the totals are
 * recomputed. An empty box or a negative number opens a delete prompt. Confirming runs
 * DeleteItemConfirmListener to remove the row, and cancelling runs ResetItemNumberListener to set
 * the quantity to zero.
 */
package com.taltelio.legend.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.util.AppUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Fields are package-visible so the two dialog listeners built with this object can reach the same
 * item, list and views.
 */
class ItemNumberWatcher implements TextWatcher {
    final FastOrderActivity activity;
    final EditText numberEdit;
    final boolean isService;
    final ArrayList items;
    final FastOrderServices.FastOrderServicesItem item;
    final LinearLayout container;
    final View rowView;
    final ImageView iconView;

    ItemNumberWatcher(FastOrderActivity activity, EditText numberEdit, boolean isService, ArrayList items, FastOrderServices.FastOrderServicesItem item, LinearLayout container, View rowView, ImageView iconView) {
        this.activity = activity;
        this.numberEdit = numberEdit;
        this.isService = isService;
        this.items = items;
        this.item = item;
        this.container = container;
        this.rowView = rowView;
        this.iconView = iconView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(editable.toString().startsWith(".")){
            // For example ".5" is rewritten as "0.5" in the box.
            numberEdit.setText(String.format("0%s", editable.toString()));
        }
        // A non-empty text that BigDecimal cannot parse, such as "-" or "1.2.3", is left as it is
        // until the user types a number.
        if(!TextUtils.isEmpty(editable.toString())) {
            try {
                new BigDecimal(editable.toString().trim());
            } catch (java.lang.NumberFormatException e) {
                return;
            }
        }
        // Zero counts as valid here, so typing 0 stores a zero quantity without asking about
        // deletion.
        if(!TextUtils.isEmpty(editable.toString()) && new BigDecimal(editable.toString().trim()).compareTo(BigDecimal.ZERO) >= 0) {
            try {
                // The trimmed text already parsed above, so the fallback to ONE is reached only
                // for untrimmed text such as " 2", which BigDecimal rejects because of the space.
                item.number = new BigDecimal(editable.toString());
            } catch (java.lang.NumberFormatException e) {
                item.number = BigDecimal.ONE;
            }
            // item must already be in items; indexOf would otherwise return -1 and set would
            // throw.
            items.set(items.indexOf(item), item);
            activity.updateItemsAndTotal(isService, items);
        } else {
            // A negative entry such as -3 is replaced by 0 before the prompt, while an empty box
            // stays empty.
            if(!TextUtils.isEmpty(editable.toString()) && new BigDecimal(editable.toString().trim()).compareTo(BigDecimal.ZERO) < 0) {
                numberEdit.setText("0");
            }
            AppUtil.showConfirmCancelDialog(activity, "提示", isService ? "是否删除该服务":"是否删除该配件", new DeleteItemConfirmListener(this), new ResetItemNumberListener(this));
        }

    }

    /**
     * Only the final text is used, so this callback and onTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }
}
