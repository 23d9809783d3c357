/*
 * Edits a list of items before moving them into stock. The rows live in the presenter's
 * selectedItems list, which the adapter shows, and the price, quantity and delete callbacks write
 * straight into that list. Tapping a row's supplier stores the row index and asks the presenter
 * for suppliers. These come back through showSuppliers into a full-screen popup that assigns the
 * chosen supplier to that row or to every row. Submitting shows the presenter's total in a confirm
 * dialog, and a successful transfer returns RESULT_OK.
 */
package com.taltelio.legend.activity;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.SupplierAdapter;
import com.taltelio.legend.adapter.TransferStorageAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.entity.Supplier;
import com.taltelio.legend.presenter.TransferStoragePresenter;
import com.taltelio.legend.view.ListRecyclerView;
import com.taltelio.legend.view.TransferStorageDialog;

import java.math.BigDecimal;
import java.util.List;

/**
 * Description 转入库
 */


public class TransferStorageActivity extends BaseActivity<TransferStoragePresenter> implements TransferStoragePresenter.TransferStorageView,
        TransferStorageAdapter.TransferStorageListener {
    @Bind(R.id.listview)
    ListRecyclerView mListView;
    @Bind(R.id.sn)
    TextView mSnTextView;

    private TransferStorageAdapter transferAdapter;
    private SupplierAdapter supplierAdapter;
    /**
     * Built once on first use and then reused; it is set back to null only when the back key
     * closes it, so the next opening builds it again.
     */
    public PopupWindow popupWindow;
    /**
     * Row whose supplier was tapped. The popup reads it to mark that row's current supplier, and,
     * when not applying to all, to pick the row to change.
     */
    private int selectedIndex;
    /**
     * True means OK applies the chosen supplier to every row; the toggle survives between openings
     * while the popup is reused.
     */
    private boolean selectAll = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_storage;
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    protected TransferStoragePresenter initPresenter() {
        return new TransferStoragePresenter(this);
    }

    @Override
    public void initView() {
        initActionBar("转入库");
        showLeftBtn();
        transferAdapter = new TransferStorageAdapter(this, this);
        mListView.setAdapter(transferAdapter);
        // The adapter gets the presenter's list, so what setData shows is whatever has been edited
        // or removed through mPresenter.selectedItems.
        transferAdapter.setData(mPresenter.selectedItems);
    }

    @Override
    public void onItemDelete(int position) {
        // An out-of-range position is ignored rather than removing a row.
        if (position >= 0 && position < mPresenter.selectedItems.size()) {
            mPresenter.selectedItems.remove(position);
            transferAdapter.setData(mPresenter.selectedItems);
        }
    }

    @OnClick(R.id.tv_submit)
    void OnClick() {
        TransferStorageDialog transferStorageDialog = new TransferStorageDialog(this);
        // The total comes from the presenter at the moment of the tap, so it reflects the prices
        // and quantities edited so far.
        transferStorageDialog.setSummary("本次入库总计：" + mPresenter.calculateTotal() + "元");
        transferStorageDialog.setOnSureClickListener(new TransferStorageDialog.OnSureClickListener() {
            @Override
            public void onSure() {
                // Nothing is submitted unless the dialog is confirmed.
                mPresenter.submitTransfer();
            }
        });
        transferStorageDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back closes an open supplier popup and drops it instead of leaving the screen;
            // otherwise the key goes to the default handling.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPriceChanged(int index, double price) {
        // The index comes from the adapter row, so it indexes the same list the adapter was given.
        FastOrderServices.FastOrderServicesItem item = mPresenter.selectedItems.get(index);
        item.soldPrice = price;
        mPresenter.selectedItems.set(index, item);
    }

    @Override
    public void onNumberChanged(int index, BigDecimal number) {
        FastOrderServices.FastOrderServicesItem item = mPresenter.selectedItems.get(index);
        item.number = number;
        mPresenter.selectedItems.set(index, item);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void showSuppliers(List<Supplier> list) {
        showSupplierPopup(list);
    }

    private void showSupplierPopup(final List<Supplier> list) {
        // The list argument is used only when the popup is first built; later calls keep the
        // suppliers already in supplierAdapter.
        if (popupWindow == null) {
            View view = View.inflate(thisActivity, R.layout.popup_select_all_supplier, null);
            TextView titleTv = (TextView) view.findViewById(R.id.title);
            titleTv.setText("供应商选择");
            final LinearLayout allSupplier = (LinearLayout) view.findViewById(R.id.all_supplier);
            final ImageView arrowView = (ImageView) view.findViewById(R.id.all_supplier_arrow);
            allSupplier.setVisibility(View.VISIBLE);
            allSupplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The green icon marks apply-to-all, the plain one a single row.
                    selectAll = !selectAll;
                    arrowView.setImageResource(!selectAll ? R.drawable.tqm_ic_select : R.drawable.tqm_ic_select_green);
                }
            });
            TextView hintTv = (TextView) view.findViewById(R.id.list_title);
            hintTv.setText("将供应商批量添加到所有入库项目中");
            ListRecyclerView listRecyclerView = (ListRecyclerView) view.findViewById(R.id.list);
            supplierAdapter = new SupplierAdapter();
            listRecyclerView.setAdapter(supplierAdapter);
            supplierAdapter.setData(list);
            supplierAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Supplier supplier = supplierAdapter.getData().get(position);
                    // The presenter receives the whole list and the tapped supplier. OK later
                    // reads its supplierName and supplierId, so a row changes only when OK is
                    // pressed.
                    mPresenter.selectSupplier(supplierAdapter.getData(), supplier);
                    supplierAdapter.notifyDataSetChanged();
                }
            });
            ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            Button cancelButton = (Button) view.findViewById(R.id.button_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            Button okButton = (Button) view.findViewById(R.id.button_ok);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: with selectAll false and selectedIndex 2, only the third row takes
                    // the supplier; with selectAll true every row does.
                    if (!selectAll) {
                        FastOrderServices.FastOrderServicesItem item = transferAdapter.getData().get(selectedIndex);
                        item.supplierName = mPresenter.supplierName;
                        item.supplierId = mPresenter.supplierId;
                    } else {
                        for (FastOrderServices.FastOrderServicesItem item : transferAdapter.getData()) {
                            item.supplierName = mPresenter.supplierName;
                            item.supplierId = mPresenter.supplierId;
                        }
                    }
                    transferAdapter.notifyDataSetChanged();
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Marks only the supplier whose id matches the tapped row's supplierId, so reopening shows
        // that row's current choice.
        for (Supplier supplier : supplierAdapter.getData()) {
            supplier.isSelected = supplier.id == mPresenter.selectedItems.get(selectedIndex).supplierId;
        }
        supplierAdapter.notifyDataSetChanged();
        popupWindow.showAtLocation(mSnTextView, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onSupplierClick(int position) {
        // Stored before loading because the popup opened by the reply uses selectedIndex.
        selectedIndex = position;
        mPresenter.loadSuppliers();
    }

    @Override
    public void onTransferSuccess() {
        // RESULT_OK tells the caller the transfer went through before this screen closes.
        setResult(RESULT_OK);
        finish();
    }
}
