/*
 * Lists service or part items, depending on the presenter's isService flag, so the user can pick
 * them and set their quantities; the chosen items are returned to the caller as the "list" result
 * extra. The presenter drives the screen through the view callbacks: setTitle builds the action
 * bar, list, sidebar and search box; showItemList, onSelectionChanged and showTotal repaint them.
 * Taps and number edits go back to the presenter. A lazily built popup shows
 * mPresenter.selectedItems, which both the popup and the result read and change in place.
 */
package com.taltelio.legend.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.FastOrderChooseAdapter;
import com.taltelio.legend.adapter.FastOrderGoodsAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.util.Logger;
import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.presenter.FastOrderChoosePresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.JDReactActivityUtilKt;
import com.taltelio.legend.view.ListRecyclerView;
import com.taltelio.legend.view.SideBar;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class FastOrderChooseActivity extends BaseActivity<FastOrderChoosePresenter>
        implements FastOrderChoosePresenter.FastOrderChooseView {
    @Bind(R.id.search)
    EditText mSearchText;
    @Bind(R.id.list)
    ListRecyclerView mList;
    @Bind(R.id.sidebar)
    SideBar mSidebar;
    @Bind(R.id.dialog)
    TextView mDialogTextView;
    @Bind(R.id.loading_fail_layout)
    LinearLayout mLoadingFailLayout;
    @Bind(R.id.loading_empty_layout)
    RelativeLayout mLoadingEmptyLayout;
    @Bind(R.id.shop_order_count)
    TextView mShopOrderCountTextView;
    @Bind(R.id.total_price)
    TextView mTotalPriceTextView;

    /**
     * Created only in initList, which setTitle calls, so the callbacks that touch the adapter need
     * setTitle to have run first.
     */
    private FastOrderChooseAdapter adapter;
    FastOrderGoodsAdapter goodsAdapter;
    /**
     * Built lazily by showGoodsPopup and set back to null on every close path, so the next open
     * inflates a fresh view with current counts and total.
     */
    PopupWindow popupWindow;

    private void initList(){
        // A number button press repaints all rows and pushes the adapter's data to the presenter;
        // a typed number change only pushes the data, without a repaint.
        adapter = new FastOrderChooseAdapter(mPresenter.isService, new FastOrderChooseAdapter.OnNumberBtnClickListener() {
            @Override
            public void onNumberButtonClicked() {
                adapter.notifyDataSetChanged();
                mPresenter.updateNumbers(adapter.getData());
            }

            @Override
            public void onNumberChanged() {
                mPresenter.updateNumbers(adapter.getData());
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The row's item is cast to FastOrderServicesItem and the presenter decides the
                // new selection; onSelectionChanged is the hook that repaints.
                mPresenter.toggleSelect((FastOrderServices.FastOrderServicesItem) adapter.getData().get(position));
            }
        });
        mList.setAdapter(adapter);
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, the adapter is handed its own current list again through
                // showItemList, which rebinds the visible rows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showItemList(adapter.getData());
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // ListRecyclerView receives the failure and empty layouts to show in place of the list.
        mList.setFailedView(mLoadingFailLayout);
        mList.setEmptyView(mLoadingEmptyLayout);
    }

    @Override
    public void onSelectionChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected FastOrderChoosePresenter initPresenter() {
        return new FastOrderChoosePresenter(this);
    }

    public void showGoodsPopup() {
        // Everything inside this block runs only when no popup exists yet; the lines after it run
        // on every call.
        if (popupWindow == null) {
            View view = View.inflate(thisActivity, R.layout.activity_fast_order_choose_goods, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the popup's root view refreshes the presenter and discards the
                    // popup.
                    mPresenter.refresh();
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });
            RecyclerView listRecyclerView = (ListRecyclerView) view.findViewById(R.id.list);
            listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When scrolling stops, the popup list is reloaded from the presenter's
                        // current selection.
                        goodsAdapter.setData(mPresenter.selectedItems);
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            final TextView titleView = (TextView) view.findViewById(R.id.title_service_name);
            final TextView clearView = (TextView) view.findViewById(R.id.clear);
            final TextView totalView = (TextView) view.findViewById(R.id.total_price_dialog);
            // Two decimals with a Chinese locale, e.g. a total of 12.5 shows as "12.50".
            totalView.setText(String.format(Locale.CHINA, "%.2f", mPresenter.getSelectedTotal()));
            Button submitButton = (Button) view.findViewById(R.id.popup_submit);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup's own submit button returns the selection straight away, without
                    // going through mPresenter.submitSelection as the activity's submit does.
                    mPresenter.refresh();
                    popupWindow.dismiss();
                    popupWindow = null;
                    Intent intent = new Intent();
                    intent.putExtra("list", mPresenter.selectedItems);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            final TextView countView = (TextView) view.findViewById(R.id.shop_order_count);
            // Badge rules: hidden at zero, shown above zero; above 99 it uses the oval background
            // and reads "99+". For example 100 shows "99+" and 5 shows "5"; a value with scale
            // such as 5.0 prints as "5.0".
            countView.setVisibility(mPresenter.getSelectedNumber().compareTo(BigDecimal.ZERO) > 0 ? View.VISIBLE : View.GONE);
            countView.setBackgroundResource(mPresenter.getSelectedNumber().compareTo(new BigDecimal(99)) > 0 ? R.drawable.shp_oval_mainstrong : R.drawable.shp_circle_mainstrong);
            countView.setText(mPresenter.getSelectedNumber().compareTo(new BigDecimal(99)) > 0 ? "99+" : String.valueOf(mPresenter.getSelectedNumber()));

            titleView.setText(mPresenter.isService ? "服务项目" : "配件项目");

            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After confirmation, the selection is reset, the list emptied, the total set
                    // to the zero-price string and the badge hidden, and the popup is closed.
                    AppUtil.showConfirmDialog(
                            thisActivity,
                            "提示",
                            "是否清空？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mPresenter.resetSelection();
                                    goodsAdapter.setData(mPresenter.selectedItems);
                                    totalView.setText(getResources().getString(R.string.zero_price));

                                    countView.setVisibility(View.GONE);
                                    popupWindow.dismiss();
                                    popupWindow = null;
                                }
                            });
                }
            });

            listRecyclerView.setAdapter(goodsAdapter = new FastOrderGoodsAdapter(mPresenter.isService
                    , new FastOrderGoodsAdapter.FastOrderGoodsNumberChangeListener() {
                @Override
                public void onItemNumberChanged(int position, BigDecimal number) {
                    // Positions past the end of the selection are ignored.
                    if (position >= mPresenter.selectedItems.size()) return;
                    FastOrderServices.FastOrderServicesItem ITEM = mPresenter.selectedItems.get(position);
                    ITEM.number = number;
                    mPresenter.selectedItems.set(position, ITEM);
                    countView.setBackgroundResource(mPresenter.getSelectedNumber().compareTo(new BigDecimal(99)) > 0 ? R.drawable.shp_oval_mainstrong : R.drawable.shp_circle_mainstrong);
                    countView.setText(mPresenter.getSelectedNumber().compareTo(new BigDecimal(99)) > 0 ? "99+" : String.valueOf(mPresenter.getSelectedNumber()));
                    totalView.setText(String.valueOf(mPresenter.getSelectedTotal()));
                }

                @Override
                public void onItemNumberZeroed(int position) {
                    // Removes the entry at that position; handing the list back to the adapter
                    // shifts the later rows up by one.
                    mPresenter.selectedItems.remove(position);
                    goodsAdapter.setData(mPresenter.selectedItems);
                    countView.setBackgroundResource(mPresenter.getSelectedNumber().compareTo(new BigDecimal(99)) > 0 ? R.drawable.shp_oval_mainstrong : R.drawable.shp_circle_mainstrong);
                    countView.setText(mPresenter.getSelectedNumber().compareTo(new BigDecimal(99)) > 0 ? "99+" : String.valueOf(mPresenter.getSelectedNumber()));
                    totalView.setText(String.valueOf(mPresenter.getSelectedTotal()));
                }
            }));
            goodsAdapter.setData(mPresenter.selectedItems);
            // Spans the full width and wraps its height; focusable lets it take input focus.
            popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(null);
        }
        // The data is refreshed even when an existing popup is reused.
        goodsAdapter.setData(mPresenter.selectedItems);
        // mSearchText only supplies the window to attach to; Gravity.BOTTOM places the popup at
        // the bottom of that window.
        popupWindow.showAtLocation(mSearchText, Gravity.BOTTOM, -1, -2);
    }

    @OnClick({R.id.popup_submit, R.id.shop_order_view})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.shop_order_view:
                showGoodsPopup();
                break;
            case R.id.popup_submit:
                mPresenter.submitSelection();
                break;
        }
    }

    @Override
    public void showTotal(BigDecimal count, double price) {
        // Formats the price and badge the same way as the popup: two decimals, hidden at a count
        // of zero, and "99+" with the oval background above 99.
        mTotalPriceTextView.setText(String.format(Locale.CHINA, "%.2f", price));
        mShopOrderCountTextView.setVisibility(count.compareTo(BigDecimal.ZERO) > 0 ? View.VISIBLE : View.GONE);
        mShopOrderCountTextView.setBackgroundResource(count.compareTo(new BigDecimal(99)) > 0 ? R.drawable.shp_oval_mainstrong : R.drawable.shp_circle_mainstrong);
        mShopOrderCountTextView.setText(count.compareTo(new BigDecimal(99)) > 0 ? "99+" : String.valueOf(count));
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    public void setTitle(String title) {
        initActionBar(title);
        showLeftBtn();
        // The right button's label and its target screen both follow isService.
        actionBarRightBtn.setText(mPresenter.isService ? "+ 新建服务" : "+ 新建配件");
        actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter.isService){
                    // 新增服务
                    ActivityUtil.launchServiceCreate(FastOrderChooseActivity.this);
                }else{
                    // 新增配件
                    ActivityUtil.launchFittingCreate(FastOrderChooseActivity.this);
                }
            }
        });
        initList();
        mSidebar.setTextView(mDialogTextView);
        mSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.findFirstPositionOfLetter(s.charAt(0));
                if (position >= 0) {
                    mList.scrollToPosition(position);
                }
            }
        });
        mSearchText.clearFocus();
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads with the trimmed text, e.g. "  oil " loads "oil". Clearing
                // the box loads "", the same call made after a create screen returns.
                String name = s.toString().trim();
                mPresenter.unRegistrePresenter();
                mPresenter.loadItems(name);
            }
        });
    }

    @Override
    public void showItemList(List<FastOrderServices.FastOrderServicesItem> list) {
        adapter.setData(list);
    }

    @Override
    public void onSubmitSuccess() {
        // The selection is serialized to JSON, logged, and sent as the "maintainChooseSuccess"
        // React event before being returned as the "list" extra.
        Gson gson = new Gson();
        String json = gson.toJson(mPresenter.selectedItems);
        Logger.INSTANCE.logMessage(">>>>>" + json);
        JDReactActivityUtilKt.sendReactEvent(this,"",json,"","maintainChooseSuccess");

        Intent intent = new Intent();
        intent.putExtra("list",mPresenter.selectedItems);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reaches super.onActivityResult; any other result code returns early.
        // Request code 0 reloads the whole list with an empty filter.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0:
                        mPresenter.loadItems("");
                        break;
                }
                break;
            default:
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the popup is showing closes only the popup and consumes the key; otherwise
        // the default back handling runs.
        if(keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null && popupWindow.isShowing()) {
            mPresenter.refresh();
            popupWindow.dismiss();
            popupWindow = null;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showIndexLetter(String letter) {
        mSidebar.markLetter(letter);
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void hideProgress() {
        // Only resets the sidebar's letters.
        mSidebar.clearLetters();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_order_choose;
    }

}
