/*
 * Adapter for a RecyclerView of goods lines, each with a name, a price and an editable quantity.
 * Quantity changes from the plus and minus buttons or from typing are written into the item and
 * reported through FastOrderGoodsNumberChangeListener. Emptied, zero or below-one values go to
 * onItemNumberZeroed instead. The field's tag holds the bound position; the text watcher acts only
 * when that tag matches and the field has focus. selectedPosition restores focus to the last
 * tapped field after a rebind.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selroza.acr.R;
import com.taltelio.legend.business.filter.MoneyValueFilter;
import com.taltelio.legend.common.view.ExpandEditText;
import com.taltelio.legend.entity.FastOrderServices;

import java.math.BigDecimal;

public class FastOrderGoodsAdapter extends BaseRecyclerListAdapter<FastOrderServices.FastOrderServicesItem, FastOrderGoodsAdapter.ViewHolder> {

    /**
     * onItemNumberChanged gets the row position and the new number. onItemNumberZeroed gets a
     * position only, and the listener decides what to do with that row.
     */
    public interface FastOrderGoodsNumberChangeListener {

        void onItemNumberChanged(int position, BigDecimal newNumber);

        void onItemNumberZeroed(int position);
    }

    /**
     * True gives an integer-only keyboard. False allows decimals and adds MoneyValueFilter.
     */
    private boolean isIntegerMode;
    private FastOrderGoodsNumberChangeListener numberChangeListener;
    private TextWatcher textWatcher;
    /**
     * -1 means no pending focus. The touch listener sets a position and the matching bind consumes
     * it.
     */
    private int selectedPosition = -1;

    public FastOrderGoodsAdapter(boolean isIntegerMode, FastOrderGoodsNumberChangeListener numberChangeListener) {
        super();
        this.isIntegerMode = isIntegerMode;
        this.numberChangeListener = numberChangeListener;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493097, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Builds a watcher for the item at position and stores it in the shared textWatcher field. The
     * caller must attach it before binding another row.
     */
    private void addNumberTextWatcher(final ViewHolder holder, final int position) {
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
                // ".5" becomes "0.5". The rewrite runs this watcher again, so returning here
                // avoids parsing the same text twice.
                if (editable.toString().startsWith(".")) {
                    holder.mNumberEditText.setText(String.format("0%s", editable.toString()));
                    return;
                }
                // Text is handled only while this field has focus and its tag still equals the
                // bound position. That skips the setText calls made during bind.
                if (holder.mNumberEditText.isFocused() && holder.mNumberEditText.getTag() != null && (Integer) holder.mNumberEditText.getTag() == position) {
                    // "3" sets the number to 3 and reports it. Empty text or any value equal to
                    // zero, such as "0" or "0.00", is reported as zeroed instead.
                    if (!TextUtils.isEmpty(editable.toString()) && new BigDecimal(editable.toString()).compareTo(BigDecimal.ZERO) != 0) {
                        item.number = new BigDecimal(editable.toString());
                        numberChangeListener.onItemNumberChanged(position, item.number);
                        dataList.set(position, item);
                    } else {
                        numberChangeListener.onItemNumberZeroed((Integer) holder.mNumberEditText.getTag());
                    }
                }

            }
        };
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onBindItemViewHolder(final ViewHolder holder, final int position) {
        final FastOrderServices.FastOrderServicesItem item = dataList.get(position);
        holder.mTitileTextView.setText(item.name);
        // The old watchers are cleared before this setText so they cannot react to it.
        holder.mNumberEditText.clearWatchers();
        holder.mNumberEditText.setText(String.valueOf(item.number));
        holder.mNumberEditText.setSelection(String.valueOf(item.number).length());
        holder.mPriceTextView.setText(String.valueOf(item.price));
        // The button tags hold the bound position, and the click handlers report that tag as the
        // row index.
        holder.mAddBtn.setTag(position);
        holder.mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes item.number before setText. If the field is focused, the watcher parses
                // the same value it is given.
                item.number = item.number.add(BigDecimal.ONE);
                holder.mNumberEditText.setText(String.valueOf(item.number));
                holder.mNumberEditText.setSelection(String.valueOf(item.number).length());
                dataList.set(position, item);
                numberChangeListener.onItemNumberChanged((int) view.getTag(), item.number);
            }
        });
        holder.mCutBtn.setTag(position);
        holder.mCutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below 1 reports zeroed using the item's current index in dataList. Otherwise it
                // subtracts one, so 2 becomes 1 and 1 becomes 0, and only the next tap reports
                // zeroed; 0.5 reports zeroed at once.
                if (item.number.compareTo(BigDecimal.ONE) < 0) {
                    numberChangeListener.onItemNumberZeroed(dataList.indexOf(item));
                } else {
                    item.number = item.number.subtract(BigDecimal.ONE);
                    dataList.set(position, item);
                    holder.mNumberEditText.setText(String.valueOf(item.number));
                    holder.mNumberEditText.setSelection(String.valueOf(item.number).length());
                    numberChangeListener.onItemNumberChanged((int) view.getTag(), item.number);
                }
            }
        });
        // The tag must equal position for the watcher's check to pass while the user types.
        holder.mNumberEditText.setTag(position);
        // Clears watchers a second time, because the button clicks above may run later, but this
        // bind attaches only one new watcher.
        holder.mNumberEditText.clearWatchers();
        addNumberTextWatcher(holder, position);
        holder.mNumberEditText.addTextChangedListener(textWatcher);
        if (!isIntegerMode) {
            holder.mNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.mNumberEditText.setFilters(new InputFilter[]{new MoneyValueFilter()});
        } else {
            holder.mNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Restores focus for the row tapped last. The tag keeps the bound position so the watcher
        // still handles this row.
        if (position == selectedPosition) {
            holder.mNumberEditText.requestFocus();
            holder.mNumberEditText.setSelection(String.valueOf(item.number).length());
            holder.mNumberEditText.setTag(position);
            selectedPosition = -1;
        }

        // remember the touched row so its input gets focus again after rebinding
        holder.mNumberEditText.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                selectedPosition = position;
            }
            // Returning false lets the EditText still take focus and place the cursor.
            return false;
        });

    }

    /**
     * Holds one goods row's views, filled by the ViewBinder class through ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView mTitileTextView;
        @Bind(R.id.tv_price)
        TextView mPriceTextView;
        @Bind(R.id.iv_cut_btn)
        ImageView mCutBtn;
        @Bind(R.id.et_number)
        ExpandEditText mNumberEditText;
        @Bind(R.id.iv_add_btn)
        ImageView mAddBtn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
