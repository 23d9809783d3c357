/*
 * Adapter for a RecyclerView that lets the user pick services or parts and edit a quantity for
 * each. The isService flag, fixed at construction, chooses the service or parts layout, the input
 * type of the quantity field and the label shown over the popular group. Rows are grouped by their
 * first letter, and each group shows its header only on its first row. Selected rows show a
 * quantity editor; typing and the minus and plus buttons change item.number and report to
 * OnNumberBtnClickListener. selectedPosition, written on touch and read on the next bind, carries
 * focus back to the quantity field that was tapped last.
 */
package com.taltelio.legend.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selroza.acr.R;
import com.taltelio.legend.business.filter.MoneyValueFilter;
import com.taltelio.legend.common.view.ExpandEditText;
import com.taltelio.legend.entity.FastOrderServices;

import java.math.BigDecimal;

/**
 * Rows come from the dataList of BaseRecyclerListAdapter. Most state lives on the items themselves
 * (isSelected, isOpen, number), so a rebind always redraws from the item.
 */
public class FastOrderChooseAdapter extends BaseRecyclerListAdapter<FastOrderServices.FastOrderServicesItem, FastOrderChooseAdapter.ViewHolder> {
    /**
     * True lists services: integer quantities and the service block. False lists parts: decimal
     * quantities filtered by MoneyValueFilter, and the parts block with source and stock.
     */
    private boolean isService;
    private OnNumberBtnClickListener numberBtnClickListener;
    /**
     * -1 means no row is waiting for focus. The touch listener stores a position and the next bind
     * of that row consumes it.
     */
    private int selectedPosition = -1;
    /**
     * Shared by all rows. Each call to addNumberTextWatcher replaces it, and the caller must
     * attach it at once, before another row is bound.
     */
    private TextWatcher textWatcher;

    /**
     * onNumberChanged fires after the quantity text changes. onNumberButtonClicked fires after
     * minus or plus, and neither button rewrites the field text itself.
     */
    public interface OnNumberBtnClickListener {

        void onNumberChanged();

        void onNumberButtonClicked();
    }

    public FastOrderChooseAdapter(boolean isService, OnNumberBtnClickListener listener) {
        this.isService = isService;
        this.numberBtnClickListener = listener;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493095, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Builds a watcher tied to the item at position, but only stores it in textWatcher.
     * onBindItemViewHolder adds it to the field after setting the text, so the bind's own setText
     * never triggers it.
     */
    private void addNumberTextWatcher(final EditText numberEditText, final ViewHolder holder, final int position) {

        final FastOrderServices.FastOrderServicesItem item = dataList.get(position);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text such as ".5" is rewritten to "0.5". Because this watcher is still attached,
                // the rewrite runs afterTextChanged again, and the rest of this call reads the new
                // "0.5" from the field.
                if (editable.toString().startsWith(".")) {
                    numberEditText.setText(String.format("0%s", editable.toString()));
                }
                // Empty text leaves item.number as it was, but the listener below is still told
                // that the number changed.
                if (!TextUtils.isEmpty(editable)) {
                    item.number = new BigDecimal(holder.etCommonNum.getText().toString());
                }
                if (numberBtnClickListener != null) {
                    numberBtnClickListener.onNumberChanged();
                }
            }
        };
    }

    /**
     * Fills one row from its item in this order: header, quantity editor, service or parts block,
     * then the expandable detail. Every branch sets both the visible and the hidden state, because
     * holders are reused for other items.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onBindItemViewHolder(final ViewHolder holder, final int position) {
        final FastOrderServices.FastOrderServicesItem item = dataList.get(position);
        final String price = "¥" + item.soldPrice;
        // The "*" default is written back into the item, so blank letters group together with the
        // explicit "*" entries.
        if (TextUtils.isEmpty(item.firstLetter)) {
            item.firstLetter = "*";
        }
        // The header shows only on the first row of each letter group. For first letters "*", "*",
        // "A", "A", "B", headers appear at positions 0, 2 and 4, and position 0 gets the fixed
        // popular label instead of the letter.
        if (position == findFirstPositionOfLetter(getFirstLetterChar(position))) {
            holder.tvCommonTitle.setVisibility(View.VISIBLE);
            if ("*".equals(item.firstLetter)) {
                holder.tvCommonTitle.setText(isService ? "热门服务" : "热门配件");
            } else {
                holder.tvCommonTitle.setText(item.firstLetter);
            }
        } else {
            holder.tvCommonTitle.setVisibility(View.GONE);
        }

        // A reused holder may still carry a watcher for another item. Clearing the watchers before
        // setText keeps that old watcher from writing this text into the wrong item.
        if (item.isSelected) {
            holder.ivCommonSelect.setImageResource(2131231136);
            holder.llCommonNumber.setVisibility(View.VISIBLE);
            holder.etCommonNum.clearWatchers();
            holder.etCommonNum.setText(String.valueOf(item.number));
            addNumberTextWatcher(holder.etCommonNum, holder, position);
            holder.etCommonNum.addTextChangedListener(textWatcher);
            if (isService) {
                holder.etCommonNum.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                holder.etCommonNum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                holder.etCommonNum.setFilters(new InputFilter[]{new MoneyValueFilter()});
            }
            // Runs once after the tapped row is rebound. It focuses the field, puts the cursor
            // after the number (for "12" at index 2), and resets the marker to -1.
            if (position == selectedPosition) {
                holder.etCommonNum.requestFocus();
                holder.etCommonNum.setSelection(String.valueOf(item.number).length());
                holder.etCommonNum.setTag(null);
                selectedPosition = -1;
            }
            // remember the touched row so its input gets focus again after rebinding
            holder.etCommonNum.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        selectedPosition = position;
                    }
                    // Returning false lets the EditText still handle the touch itself, so it keeps
                    // focus and cursor placement.
                    return false;
                }
            });
            holder.ivCommonCutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decrements only when the number is greater than 1. So 3 becomes 2 and 1
                    // stays 1, while 1.5 becomes 0.5.
                    if (item.number.compareTo(BigDecimal.ONE) > 0) {
                        item.number = item.number.subtract(BigDecimal.ONE);
                    }
                    if (numberBtnClickListener != null) {
                        numberBtnClickListener.onNumberButtonClicked();
                    }
                }
            });
            holder.ivCommonAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.number = item.number.add(BigDecimal.ONE);
                    if (numberBtnClickListener != null) {
                        numberBtnClickListener.onNumberButtonClicked();
                    }
                }
            });
        } else {
            // An unselected row hides the editor. Click listeners set on an earlier bind stay on
            // the holder's buttons.
            holder.ivCommonSelect.setImageResource(2131231135);
            holder.llCommonNumber.setVisibility(View.GONE);
        }
        if (isService) {
            holder.clayoutParts.setVisibility(View.GONE);
            holder.clayoutService.setVisibility(View.VISIBLE);
            holder.tvServicePrice.setText(price);
            holder.tvServiceName.setText(item.name);
        } else {
            holder.clayoutParts.setVisibility(View.VISIBLE);
            holder.clayoutService.setVisibility(View.GONE);
            holder.tvPartsName.setText(item.name);
            // goodsFrom 1 means in-store stock. Otherwise the label depends on warehouseType; a
            // type matching neither string leaves whatever text this holder showed before.
            if (item.goodsFrom == 1) {
                holder.tvPartsSourceOfGoods.setText("店内库存");
            } else {
                if (item.warehouseType.equals("电瓶柜")) {
                    holder.tvPartsSourceOfGoods.setText("电瓶柜库存");
                } else if (item.warehouseType.equals("前置柜")) {
                    holder.tvPartsSourceOfGoods.setText("货柜库存");
                }
            }
            // Null and zero stock both show "0". Other values show the integer part via intValue,
            // so 12.7 shows "12".
            if (item.stock == null || item.stock.compareTo(BigDecimal.valueOf(0)) == 0) {
                holder.tvInventoryOfGoods.setText("0");
            } else {
                holder.tvInventoryOfGoods.setText(String.valueOf(item.stock.intValue()));
            }
            holder.tvPartsPrice.setText(price);
        }

        // isOpen expands the row. Services show their note and parts show their format line, and
        // only one of the two is ever visible.
        if (item.isOpen) {
            holder.ivCommonArrow.setImageResource(2131230918);
            if (isService) {
                holder.tvServiceNote.setVisibility(View.VISIBLE);
                holder.llPartsFormat.setVisibility(View.GONE);
                holder.tvServiceNote.setText(item.serviceNote);
            } else {
                holder.tvServiceNote.setVisibility(View.GONE);
                holder.llPartsFormat.setVisibility(View.VISIBLE);
                holder.tvPartsFormatValue.setText(item.goodsFormat);
            }
        } else {
            holder.ivCommonArrow.setImageResource(2131230916);
            holder.tvServiceNote.setVisibility(View.GONE);
            holder.llPartsFormat.setVisibility(View.GONE);
        }
        // Flips isOpen on the item and redraws every row, so the arrow image and detail visibility
        // follow the new state.
        holder.viewArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.isOpen = !item.isOpen;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Linear scan for the first row whose first letter, upper-cased and with blanks read as "*",
     * equals the given char. It returns -1 when no row matches, and the first match wins over
     * duplicates.
     */
    public int findFirstPositionOfLetter(int uppercaseChar) {
        for (int i = 0; i < dataList.size(); i++) {
            String firstLetter = dataList.get(i).firstLetter;
            if (TextUtils.isEmpty(firstLetter)) {
                firstLetter = "*";
            }
            if (firstLetter.toUpperCase().charAt(0) == uppercaseChar) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first char of the row's first letter as an int, with blank read as '*'. Unlike
     * the scan above, it does not upper-case the letter.
     */
    private int getFirstLetterChar(int position) {
        String firstLetter = dataList.get(position).firstLetter;
        if (TextUtils.isEmpty(firstLetter)) {
            firstLetter = "*";
        }
        return firstLetter.charAt(0);
    }

    /**
     * Holds one row's views. The fields are filled by the ViewBinder class through
     * ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_common_title)
        TextView tvCommonTitle;
        @Bind(R.id.iv_common_select)
        ImageView ivCommonSelect;
        @Bind(R.id.iv_common_arrow)
        ImageView ivCommonArrow;
        @Bind(R.id.view_arrow)
        View viewArrow;
        @Bind(R.id.ll_common_number)
        LinearLayout llCommonNumber;
        @Bind(R.id.iv_common_cut_btn)
        ImageView ivCommonCutBtn;
        @Bind(R.id.et_common_num)
        ExpandEditText etCommonNum;
        @Bind(R.id.iv_common_add_btn)
        ImageView ivCommonAddBtn;
        @Bind(R.id.clayout_service)
        ConstraintLayout clayoutService;
        @Bind(R.id.clayout_parts)
        ConstraintLayout clayoutParts;
        @Bind(R.id.tv_service_note)
        TextView tvServiceNote;
        @Bind(R.id.ll_parts_format)
        LinearLayout llPartsFormat;
        @Bind(R.id.tv_parts_format_value)
        TextView tvPartsFormatValue;
        @Bind(R.id.tv_service_name)
        TextView tvServiceName;
        @Bind(R.id.tv_service_price)
        TextView tvServicePrice;
        @Bind(R.id.tv_parts_name)
        TextView tvPartsName;
        @Bind(R.id.tv_parts_source_of_goods)
        TextView tvPartsSourceOfGoods;
        @Bind(R.id.tv_inventory_of_goods)
        TextView tvInventoryOfGoods;
        @Bind(R.id.tv_parts_price)
        TextView tvPartsPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
