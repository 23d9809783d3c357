/*
 * Lets the user pick a price from three preset radio buttons, from a popup list of further
 * services, or as a custom amount, and keeps the result in selectedPrice and selectedId for a host
 * to read. A RadioGroup change listener, wired in initView, switches the layout, sets the
 * selection and tells the PriceChooseHelper. Choosing "more" resets both values to -1 and prepares
 * the service popup, whose confirm reports the chosen row through onPriceSelected. A second popup
 * edits the preset prices: its confirm passes the texts to the presenter, and the presenter's
 * onPricesSaved relabels the buttons and refreshes the selection. The code here only builds and
 * dismisses the two popups.
 */
package com.taltelio.legend.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.WashCarPriceChooseAdapter;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.ServicePrice;
import com.taltelio.legend.presenter.PriceChoosePresenter;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.view.ListRecyclerView;

import java.util.List;

public class PriceChooseFragment extends BaseFragment<PriceChoosePresenter> implements PriceChoosePresenter.PriceChooseView {
    @Bind(R.id.customEdit)
    EditText mCustomEdit;
    @Bind(R.id.customLayout)
    LinearLayout mCustomLayout;
    @Bind(R.id.priceCustom)
    RadioButton mPriceCustom;
    @Bind(R.id.morePrice)
    RadioButton mMorePrice;
    @Bind(R.id.Price3)
    RadioButton mPrice3;
    @Bind(R.id.Price2)
    RadioButton mPrice2;
    @Bind(R.id.Price1)
    RadioButton mPrice1;
    @Bind(R.id.priceGroup)
    RadioGroup mPriceGroup;

    /**
     * Created on the first showServicePopup call; null before that.
     */
    private WashCarPriceChooseAdapter washCarAdapter;
    /**
     * Position of the last tapped row in the service popup, or -1 when no row has been tapped
     * since the last setServicePrices; confirm applies nothing while it is -1.
     */
    private int selectedIndex = -1;
    /**
     * Built once on the first showServicePopup and reused afterwards.
     */
    public PopupWindow washServicePopup;

    /**
     * Optional; every call to it is null-checked.
     */
    private PriceChooseHelper helper;

    private List<ServicePrice> servicePrices;
    /**
     * Set to -1 by the "more" choice until a service is confirmed, 0 for an empty or non-numeric
     * custom entry, and otherwise to the chosen amount.
     */
    private float selectedPrice;

    public PopupWindow priceEditPopup;
    /**
     * These three are assigned only when the edit popup is first built; its confirm reads them.
     */
    private EditText priceEdit1;
    private EditText priceEdit2;
    private EditText priceEdit3;
    /**
     * Entries behind the preset buttons: index 0, 1 and 2 map to Price1, Price2 and Price3.
     */
    private List<ServicePrice> presetPrices;
    /**
     * 0 marks a custom price and -1 a pending "more" choice; otherwise it holds the id of the
     * chosen entry.
     */
    private int selectedId;

    @Override
    protected PriceChoosePresenter initPresenter() {
        return new PriceChoosePresenter(this);
    }

    /**
     * The first call builds the list view, adapter and button handlers; later calls reuse them and
     * only reload the rows and notify the helper.
     */
    private void showServicePopup() {
        if (washServicePopup == null) {
            View view = View.inflate(this.thisActivity, R.layout.lay_base_list_popup, null);
            ListRecyclerView listView = (ListRecyclerView) view.findViewById(com.kernal.smartvision.R.id.list);
            washCarAdapter = new WashCarPriceChooseAdapter();
            washCarAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // At most one row stays selected: tapping an unselected row clears every flag
                    // and then marks it, and tapping the selected row leaves it selected. Example:
                    // A selected, tap B, so A becomes false and B true.
                    selectedIndex = position;

                    ServicePrice price = washCarAdapter.getData().get(selectedIndex);
                    if (!price.isSelected) {
                        for (ServicePrice servicePrice : washCarAdapter.getData()) {
                            servicePrice.isSelected = false;
                        }
                        price.isSelected = true;
                    }

                    washCarAdapter.notifyDataSetChanged();
                }
            });
            listView.setAdapter(washCarAdapter);
            ((TextView) view.findViewById(com.selroza.acr.R.id.title)).setText("洗车服务选择");
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (washServicePopup != null && washServicePopup.isShowing()) {
                        washServicePopup.dismiss();
                    }
                }
            });
            // Like cancel, this view dismisses without changing the selection.
            view.findViewById(2131296594).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (washServicePopup != null && washServicePopup.isShowing()) {
                        washServicePopup.dismiss();
                    }
                }
            });
            view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no row tapped, selectedPrice and selectedId keep the -1 set by the
                    // "more" case. Example: a row priced 25.0 with id 7 gives onPriceSelected(7,
                    // 25.0) and the label "25.0".
                    if (selectedIndex != -1) {
                        selectedPrice = washCarAdapter.getData().get(selectedIndex).servicePrice;
                        selectedId = washCarAdapter.getData().get(selectedIndex).id;
                        if (helper != null) {
                            helper.onPriceSelected(selectedId, selectedPrice);
                        }
                        mMorePrice.setText(String.valueOf(selectedPrice));
                    }
                    // Dismissal happens whether or not a row was chosen.
                    washServicePopup.dismiss();
                }
            });
            washServicePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Setting the items on every call means rows reflect the list last passed to
        // setServicePrices. The saved selectedIndex is reset whenever a new list is passed there.
        washCarAdapter.setData(servicePrices);
        // Runs on every call, including the first one that builds the popup.
        if (helper != null) {
            helper.onServicePopupShown();
        }
    }

    /**
     * Fills each of the three rows from the entry at the same index, or hides the row when the
     * list is too short. Example: two entries fill rows 1 and 2 and hide row 3. presetPrices must
     * be set first, since its size is read directly. The EditText locals here shadow the fields of
     * the same names.
     */
    private void fillPriceEdits(View view) {
        if (presetPrices.size() > 0) {
            TextView price1name = (TextView) view.findViewById(R.id.price1_name);
            price1name.setText(presetPrices.get(0).name);
            EditText priceEdit1 = (EditText) view.findViewById(R.id.printPriceEdit1);
            priceEdit1.setText(String.valueOf(presetPrices.get(0).servicePrice));
        } else {
            view.findViewById(R.id.price1_layout).setVisibility(View.GONE);
        }
        if (presetPrices.size() > 1) {
            TextView price2name = (TextView) view.findViewById(R.id.price2_name);
            price2name.setText(presetPrices.get(1).name);
            EditText priceEdit2 = (EditText) view.findViewById(R.id.printPriceEdit2);
            priceEdit2.setText(String.valueOf(presetPrices.get(1).servicePrice));
        } else {
            view.findViewById(R.id.price2_layout).setVisibility(View.GONE);
        }
        if (presetPrices.size() > 2) {
            TextView price3name = (TextView) view.findViewById(R.id.price3_name);
            price3name.setText(presetPrices.get(2).name);
            EditText priceEdit3 = (EditText) view.findViewById(R.id.printPriceEdit3);
            priceEdit3.setText(String.valueOf(presetPrices.get(2).servicePrice));
        } else {
            view.findViewById(R.id.price3_layout).setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        // Both click listeners run after the group listener and leave the button unchecked, so
        // tapping the same button again checks it anew and re-enters the group listener.
        mMorePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMorePrice.setChecked(false);
            }
        });
        mPriceCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPriceCustom.setChecked(false);
            }
        });
        mPriceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The custom and "more" cases return early and skip onPriceChanged. The custom
                // amount is reported from OnClick, and a service from the popup's confirm.
                switch (checkedId) {
                    case R.id.priceCustom:
                        mPriceCustom.setChecked(true);
                        // The custom case shows the entry row instead of its button and drops the
                        // group's bottom padding.
                        mPriceGroup.setPadding(AppUtil.dp2px(10), AppUtil.dp2px(10), AppUtil.dp2px(10), 0);
                        mPriceCustom.setVisibility(View.GONE);
                        mCustomLayout.setVisibility(View.VISIBLE);
                        return;
                    case R.id.Price1:
                        mPriceGroup.setPadding(AppUtil.dp2px(10), AppUtil.dp2px(10), AppUtil.dp2px(10), AppUtil.dp2px(10));
                        mPriceCustom.setVisibility(View.VISIBLE);
                        mCustomLayout.setVisibility(View.GONE);
                        // Parses the button's label, which onPricesSaved writes with
                        // String.valueOf. Example: "30.0" gives 30.0f.
                        selectedPrice = Float.valueOf(mPrice1.getText().toString());
                        // If the list has no entry at this index, selectedId keeps its earlier
                        // value.
                        if (presetPrices != null && presetPrices.size() > 0) {
                            selectedId = presetPrices.get(0).id;
                        }
                        break;
                    case R.id.Price2:
                        mPriceGroup.setPadding(AppUtil.dp2px(10), AppUtil.dp2px(10), AppUtil.dp2px(10), AppUtil.dp2px(10));
                        mPriceCustom.setVisibility(View.VISIBLE);
                        mCustomLayout.setVisibility(View.GONE);
                        selectedPrice = Float.valueOf(mPrice2.getText().toString());
                        if (presetPrices != null && presetPrices.size() > 1) {
                            selectedId = presetPrices.get(1).id;
                        }
                        break;
                    case R.id.Price3:
                        mPriceGroup.setPadding(AppUtil.dp2px(10), AppUtil.dp2px(10), AppUtil.dp2px(10), AppUtil.dp2px(10));
                        mPriceCustom.setVisibility(View.VISIBLE);
                        mCustomLayout.setVisibility(View.GONE);
                        selectedPrice = Float.valueOf(mPrice3.getText().toString());
                        if (presetPrices != null && presetPrices.size() > 2) {
                            selectedId = presetPrices.get(2).id;
                        }
                        break;
                    case R.id.morePrice:
                        mMorePrice.setChecked(true);
                        mPriceGroup.setPadding(AppUtil.dp2px(10), AppUtil.dp2px(10), AppUtil.dp2px(10), AppUtil.dp2px(10));
                        mPriceCustom.setVisibility(View.VISIBLE);
                        mCustomLayout.setVisibility(View.GONE);
                        // -1 stands until a service row is confirmed in the popup.
                        selectedId = -1;
                        selectedPrice = -1;
                        showServicePopup();
                        return;
                }
                if (helper != null) {
                    helper.onPriceChanged();
                }
            }
        });

    }

    @OnClick({
            2131298248})
    void OnClick(View v) {
        switch (v.getId()) {
            case 2131298248:
                mPriceGroup.setPadding(AppUtil.dp2px(10), AppUtil.dp2px(10), AppUtil.dp2px(10), AppUtil.dp2px(10));
                mPriceCustom.setVisibility(View.VISIBLE);
                mCustomLayout.setVisibility(View.GONE);
                mPriceCustom.setText(String.format("自定义价格:%s", mCustomEdit.getText().toString()));
                // 0 is the id used for a custom price.
                selectedId = 0;
                // An empty input counts as a price of 0, as does any other text that is not a number.
                try {
                    selectedPrice = TextUtils.isEmpty(mCustomEdit.getText().toString()) ? 0 : Float.valueOf(mCustomEdit.getText().toString());
                } catch (NumberFormatException e) {
                    selectedPrice = 0;
                }
                if (helper != null) {
                    helper.onPriceChanged();
                }
            default:
                return;
        }
    }

    /**
     * After a new list, a confirm applies nothing until a row is tapped again.
     */
    public void setServicePrices(List<ServicePrice> servicePrices) {
        this.servicePrices = servicePrices;
        selectedIndex = -1;
    }

    /**
     * Must be set before the first showPriceEditPopup. The group listener also reads it for ids,
     * and it is passed to savePrices.
     */
    public void setPresetPrices(List<ServicePrice> presetPrices) {
        this.presetPrices = presetPrices;
    }

    /**
     * The popup is built only once, so fillPriceEdits runs only on the first call. Focusable lets
     * the edit fields take keyboard input. Its confirm does not dismiss the popup; closePage does.
     */
    public void showPriceEditPopup() {
        if (priceEditPopup == null) {
            View view = View.inflate(this.thisActivity, R.layout.lay_print_price_edit_popup, null);
            priceEditPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            priceEditPopup.setFocusable(true);
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (priceEditPopup != null && priceEditPopup.isShowing()) {
                        priceEditPopup.dismiss();
                    }
                }
            });
            view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.savePrices(priceEdit1.getText().toString(), priceEdit2.getText().toString(),
                            priceEdit3.getText().toString(), presetPrices);
                }
            });
            fillPriceEdits(view);
            // Looked up even when fillPriceEdits hid their rows, so confirm still reads those
            // edits with whatever text the layout gave them. The cursor is moved to the end of the
            // first text.
            priceEdit1 = (EditText) view.findViewById(R.id.printPriceEdit1);
            priceEdit1.setSelection(priceEdit1.getText().length());
            priceEdit2 = (EditText) view.findViewById(R.id.printPriceEdit2);
            priceEdit3 = (EditText) view.findViewById(R.id.printPriceEdit3);
        }
        if (helper != null) {
            helper.onPriceEditRequested();
        }
    }

    public void setHelper(PriceChooseHelper helper) {
        this.helper = helper;
    }

    public float getSelectedPrice() {
        return selectedPrice;
    }

    public int getSelectedId() {
        return selectedId;
    }

    @Override
    public void onPricesSaved(List<ServicePrice> prices) {
        if (prices.size() > 0) {
            mPrice1.setText(String.valueOf(prices.get(0).servicePrice));
            if (mPrice1.isChecked() || mPriceGroup.getCheckedRadioButtonId() == -1) {
                selectedPrice = prices.get(0).servicePrice;
                selectedId = prices.get(0).id;
            }
        } else {
            mPrice1.setVisibility(View.GONE);
            mPriceCustom.setChecked(true);
        }
        if (prices.size() > 1) {
            mPrice2.setText(String.valueOf(prices.get(1).servicePrice));
            if (mPrice2.isChecked()) {
                selectedPrice = prices.get(1).servicePrice;
                selectedId = prices.get(1).id;
            }
        } else {
            mPrice2.setVisibility(View.GONE);

        }
        if (prices.size() > 2) {
            mPrice3.setText(String.valueOf(prices.get(2).servicePrice));
            if (mPrice3.isChecked()) {
                selectedPrice = prices.get(2).servicePrice;
                selectedId = prices.get(2).id;
            }
        } else {
            mPrice3.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.price_choose_fragment;
    }

    @Override
    public void initView() {
        // Both the edit field and the custom label start from the stored custom price. Listeners
        // are attached only after that, once the views are bound.
        mCustomEdit.setText(String.valueOf(SpUtil.getCustomPrice()));
        mPriceCustom.setText(String.format("自定义价格:%s", String.valueOf(SpUtil.getCustomPrice())));
        setupListeners();
    }

    @Override
    public void closePage() {
        // Only the edit popup is dismissed here.
        if (priceEditPopup != null && priceEditPopup.isShowing()) {
            priceEditPopup.dismiss();
        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(getActivity());
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(getActivity());
    }

    /**
     * onPriceSelected fires on service confirm and onServicePopupShown at the end of each
     * showServicePopup. onPriceChanged follows a preset or custom choice, and onPriceEditRequested
     * comes at the end of each showPriceEditPopup.
     */
    public interface PriceChooseHelper {
        void onPriceSelected(int id, float amount);

        void onServicePopupShown();

        void onPriceChanged();

        void onPriceEditRequested();
    }

}
