/*
 * Binds a list of parts to editable rows and reports every edit through TransferStorageListener.
 * Each row shows the part's name, format and supplier, a price field, and a quantity field with
 * minus and plus buttons. Edits write straight into the bound item and then call the listener with
 * the row position. Removal is never done here: a long press, a minus press at quantity one or a
 * cleared quantity field asks for confirmation and passes the item's current index to
 * onItemDelete. Each field's tag holds its current text watcher, so a recycled row drops the
 * previous row's watcher before new text is set.
 */
package com.taltelio.legend.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltelio.legend.R;
import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.util.AppUtil;

import java.math.BigDecimal;
import java.util.Locale;

public class TransferStorageAdapter extends BaseRecyclerListAdapter<FastOrderServices.FastOrderServicesItem, TransferStorageAdapter.ViewHolder> {

    public Context                  context;
    /**
     * Receives every change and delete request; it is called without a null check, so it must be
     * set.
     */
    TransferStorageListener listener;

    public TransferStorageAdapter(Context context, TransferStorageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onBindItemViewHolder(final ViewHolder holder, final int position) {
        final FastOrderServices.FastOrderServicesItem item = dataList.get(position);
        holder.mNameTextView.setText(item.name);
        // The delete index comes from indexOf when the dialog is confirmed, not from the bound
        // position, so it follows the item if rows have shifted. It is -1 if the item is no longer
        // in the list.
        holder.mTotalLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AppUtil.showConfirmDialog(context, "提示", "是否删除该配件", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onItemDelete(dataList.indexOf(item));
                    }
                });
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        // Removing the old watcher first keeps the setText below from writing this row's price
        // into the item the view showed before.
        if (holder.mPriceEditText.getTag() instanceof TextWatcher) {
            holder.mPriceEditText.removeTextChangedListener((TextWatcher) holder.mPriceEditText.getTag());
        }
        // Locale.CHINA keeps a dot as the decimal separator, so 12.5 shows as 12.50 and parses
        // back with Double.valueOf.
        holder.mPriceEditText.setText(String.format(Locale.CHINA, "%.2f", item.soldPrice));
        // The tag records the watcher of the latest bind, so the one left on a reused view is
        // removed before the view is bound to a row again.
        final TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text set from code while the field is unfocused is ignored. So is a watcher that
                // no longer matches the tag.
                if (holder.mPriceEditText.isFocused() && holder.mPriceEditText.getTag() == this) {
                    try {
                        // Empty or unparsable text such as "" or "." sets the price to 0.
                        item.soldPrice = Double.valueOf(s.toString().trim());
                    } catch (NumberFormatException e) {
                        item.soldPrice = 0D;
                        e.printStackTrace();
                    }
                    dataList.set(position, item);
                    listener.onPriceChanged(position, item.soldPrice);
                }
            }
        };
        holder.mPriceEditText.setTag(priceWatcher);
        holder.mPriceEditText.addTextChangedListener(priceWatcher);
        holder.mGoodsFormatText.setText(item.goodsFormat);
        // Above one the quantity drops by one, so 3 becomes 2. At one or less the user is asked to
        // delete the part instead of going to zero.
        holder.mCurBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.number.compareTo(BigDecimal.ONE) > 0) {
                    item.number = item.number.subtract(BigDecimal.ONE);
                    // If the quantity field still has focus, its watcher also sees this text and
                    // reports the same number a second time.
                    holder.mNumberEditText.setText(String.valueOf(item.number));
                    dataList.set(position, item);
                    listener.onNumberChanged(position, item.number);
                } else {
                    AppUtil.showConfirmDialog(context, "提示", "是否删除该配件", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onItemDelete(dataList.indexOf(item));
                        }
                    });
                }
            }
        });
        if (holder.mNumberEditText.getTag() instanceof TextWatcher) {
            holder.mNumberEditText.removeTextChangedListener((TextWatcher) holder.mNumberEditText.getTag());
        }
        holder.mNumberEditText.setText(String.valueOf(item.number));
        // Places the caret after the number, at index 2 for "12".
        holder.mNumberEditText.setSelection(String.valueOf(item.number).length());
        final TextWatcher numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (holder.mNumberEditText.isFocused() && holder.mNumberEditText.getTag() == this) {
                    // A cleared field asks whether to delete the part. Cancelling restores "1",
                    // which this watcher then parses while the field keeps focus, reporting
                    // quantity 1.
                    if (TextUtils.isEmpty(s)) {
                        AppUtil.showConfirmDialogWithCancel(context, "提示", "是否删除该配件", new DialogInterface
                                .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    listener.onItemDelete(dataList.indexOf(item));
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    holder.mNumberEditText.setText("1");
                                    holder.mNumberEditText.setSelection(1);
                                }
                            }
                        );
                    } else {
                        // This path has no NumberFormatException handler, unlike the price field.
                        item.number = new BigDecimal(holder.mNumberEditText.getText().toString());
                        listener.onNumberChanged(position, item.number);
                    }
                    // Runs in both branches, so after a cleared field the item is stored back
                    // unchanged.
                    dataList.set(position, item);
                }
            }
        };
        holder.mNumberEditText.setTag(numberWatcher);
        holder.mNumberEditText.addTextChangedListener(numberWatcher);
        // The plus button has no upper bound.
        holder.mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.number = item.number.add(BigDecimal.ONE);
                holder.mNumberEditText.setText(String.valueOf(item.number));
                dataList.set(position, item);
                listener.onNumberChanged(position, item.number);
            }
        });
        // Shows a placeholder label when the supplier name is null or empty.
        holder.mSupplierTextView.setText(TextUtils.isEmpty(item.supplierName) ? "供应商" :
                item.supplierName);
        holder.mSupplierTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a supplier is left to the listener; only the position captured at bind
                // time is passed.
                listener.onSupplierClick(position);
            }
        });
    }


    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_transfer_storage, parent, false);
        return new ViewHolder(view);
    }

    /**
     * ButterKnife.bind fills these fields from the annotated ids when the holder is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView mNameTextView;
        @Bind(R.id.goods_format)
        TextView mGoodsFormatText;
        @Bind(R.id.price_edit)
        EditText mPriceEditText;
        @Bind(R.id.cut_btn)
        ImageView mCurBtn;
        @Bind(R.id.number_edit)
        EditText mNumberEditText;
        @Bind(R.id.add_btn)
        ImageView mAddBtn;
        @Bind(R.id.supplier_text)
        TextView mSupplierTextView;
        @Bind(R.id.total_layout)
        LinearLayout mTotalLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Every callback except onItemDelete gets the position captured when the row was bound.
     */
    public interface TransferStorageListener {
        void onPriceChanged(int position, double price);

        void onNumberChanged(int position, BigDecimal number);

        void onSupplierClick(int position);

        void onItemDelete(int position);
    }

}
