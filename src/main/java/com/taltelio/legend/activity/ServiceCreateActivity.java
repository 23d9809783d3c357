/*
 * Screen for creating a service: it collects a name and a cost, lets the user pick a service type
 * and a car level from list popups, and keeps an editable list of chosen parts. Data lives in
 * ServiceCreatePresenter; the activity reads its fields selectedServices, shopServiceCates,
 * carLevels, categoryName and carLevelName, and asks it to compute the total and to submit. Chosen
 * parts arrive through onActivityResult and are drawn by refreshFittingViews, whose row listeners
 * edit selectedServices in place. Each edit to the cost or to a part's quantity recomputes the
 * total text, and onServiceCreated ends the screen with RESULT_OK.
 */
package com.taltelio.legend.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.util.WarnUtil;
import com.taltelio.legend.entity.CreateServicePreloadVO;
import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.presenter.ServiceCreatePresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.MoneyInputFilter;
import com.taltelio.legend.view.ListRecyclerView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class ServiceCreateActivity extends BaseActivity<ServiceCreatePresenter> implements ServiceCreatePresenter.ServiceCreateView {
    @Bind(2131298104)
    TextView mServiceSnTextView;
    @Bind(2131298101)
    EditText mServiceNameEditText;
    @Bind(2131298097)
    EditText mServiceCostEditText;
    @Bind(2131298108)
    TextView mServiceTypeTextView;
    @Bind(2131296626)
    TextView mCarLevelTextView;
    @Bind(2131297021)
    TextView mFittingTitle;
    @Bind(2131297015)
    LinearLayout mFittingLayout;
    @Bind(2131298403)
    TextView mTotalPriceText;
    /**
     * Both popups are built lazily on first show and then kept, so their adapters and listeners
     * are created once and reused on later opens.
     */
    private PopupWindow serviceTypePopup;
    private PopupWindow carLevelPopup;


    @Override
    protected int getLayoutId() {
        return 2131492938;
    }

    @Override
    protected ServiceCreatePresenter initPresenter() {
        return new ServiceCreatePresenter(this);
    }

    /**
     * Both getters return the raw, untrimmed field text, so an empty field gives an empty string.
     */
    @Override
    public String getServiceName() {
        return mServiceNameEditText.getText().toString();
    }

    @Override
    public String getServicePrice() {
        return mServiceCostEditText.getText().toString();
    }

    @Override
    public void showServiceSn(String serviceSn) {
        mServiceSnTextView.setText("服务编号：" + serviceSn);
    }


    @Override
    public void initView() {
        initActionBar("新建服务");
        showLeftBtn();
        mServiceCostEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes from the whole current cost text rather than the edited range, so the
                // total follows every keystroke.
                mTotalPriceText.setText(mPresenter.calculateTotalPrice(mServiceCostEditText.getText().toString()));
            }
        });
        // MoneyInputFilter acts on typed input before the text changes, so the watcher only sees
        // text the filter let through.
        mServiceCostEditText.setFilters(new InputFilter[]{new MoneyInputFilter()});
    }


    /**
     * Single handler for the four ids wired in the generated binder: two open the picker popups,
     * one starts the part chooser with 0, the request code onActivityResult checks, and one asks
     * the presenter to submit. Any other id does nothing.
     */
    @SuppressWarnings("ConstantConditions")
    @OnClick({2131298108, 2131296626, 2131296358, 2131298033})
    void OnClick(View view) {
        switch (view.getId()) {
            case 2131298108:
                showServiceTypePopup();
                break;
            case 2131296626:
                showCarLevelPopup();
                break;
            case 2131296358:
                ActivityUtil.launchFastOrderChooseService(thisActivity, 0, false);
                break;
            case 2131298033:
                mPresenter.submitService();
                break;
        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    /**
     * Reports success to the caller with RESULT_OK and closes the screen; it is part of the view
     * contract the presenter calls through.
     */
    @Override
    public void onServiceCreated() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only OK results are handled. For request code 0, the "list" extra is cast unchecked to a
     * list of FastOrderServicesItem and handed to the presenter, and the parts section is redrawn.
     * A null intent skips this but still reaches super, while a non-OK result returns before
     * super.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                if (data == null) {
                    break;
                }
                Serializable serializable = data.getSerializableExtra("list");
                WarnUtil.check(serializable);
                List<FastOrderServices.FastOrderServicesItem> itemList = (List<FastOrderServices.FastOrderServicesItem>) serializable;
                mPresenter.addServiceItems(itemList);
                // The title is shown before the rows are rebuilt; only the deletion handlers hide
                // it again, once the list becomes empty.
                mFittingTitle.setVisibility(View.VISIBLE);
                refreshFittingViews();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rebuilds the parts section from scratch, with one inflated row plus an image divider for
     * each entry of selectedServices, in list order. Each row's listeners capture their own item,
     * row view and divider. Deleting therefore removes exactly that pair from the layout and that
     * item from the list without a full rebuild. Quantity edits change item.number on the shared
     * list object. The total is refreshed after each change and once at the end.
     */
    private void refreshFittingViews() {
        // Clearing first stops rows from doubling when this runs again after another selection.
        mFittingLayout.removeAllViews();
        for (int i = 0; i < mPresenter.selectedServices.size(); i++) {
            final FastOrderServices.FastOrderServicesItem item = mPresenter.selectedServices.get(i);
            // Each row shows the name, the price to two decimals in Locale.CHINA (a soldPrice of
            // 12.5 shows as 12.50) and goodsFormat.
            final View itemView = View.inflate(thisActivity, 2131493329, null);
            // A divider is created per row so it can be removed together with that row.
            final ImageView divider = new ImageView(this);
            divider.setImageResource(2131099777);
            divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ((TextView) itemView.findViewById(2131297614)).setText(item.name);
            ((TextView) itemView.findViewById(2131297834)).setText(String.format(Locale.CHINA, "%.2f", item.soldPrice));
            ((TextView) itemView.findViewById(2131298182)).setText(item.goodsFormat);
            // A long press asks for confirmation and deletes the part if confirmed; returning true
            // consumes the press so no click follows.
            itemView.findViewById(2131298398).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AppUtil.showConfirmDialog(thisActivity, "提示", "是否删除该配件", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.selectedServices.remove(item);
                            mFittingLayout.removeView(itemView);
                            mFittingLayout.removeView(divider);
                            mTotalPriceText.setText(mPresenter.calculateTotalPrice(mServiceCostEditText.getText().toString()));
                            if (mPresenter.selectedServices.size() == 0) {
                                mFittingTitle.setVisibility(View.GONE);
                            }
                        }
                    });
                    return true;
                }
            });

            // The quantity field holds item.number as text; typed edits and the minus and plus
            // buttons all pass through the watcher below, since setText also fires it.
            final EditText number = (EditText) itemView.findViewById(2131297651);
            number.setText(String.valueOf(item.number));
            number.setTag(i);
            number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The parsed value is used only for the zero check; text that is not a number,
                    // such as a lone "-", still throws. An empty field
                    // or zero asks whether to delete the part instead of storing a quantity.
                    if (!TextUtils.isEmpty(s.toString()) && new BigDecimal(s.toString().trim()).signum() != 0) {
                        // A nonzero quantity such as "3" is stored as BigDecimal 3 on the shared
                        // item and written back at the index indexOf finds.
                        item.number = new BigDecimal(s.toString());
                        mPresenter.selectedServices.set(mPresenter.selectedServices.indexOf(item), item);
                    } else {
                        // The dialog appears for any empty or zero text, including while the user
                        // clears the field to retype it.
                        AppUtil.showConfirmDialog(thisActivity, "提示", "是否删除该配件", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.selectedServices.remove(item);
                                mFittingLayout.removeView(itemView);
                                mFittingLayout.removeView(divider);
                                if (mPresenter.selectedServices.size() == 0) {
                                    mFittingTitle.setVisibility(View.GONE);
                                }
                                mTotalPriceText.setText(mPresenter.calculateTotalPrice(mServiceCostEditText.getText().toString()));
                            }
                        });

                    }
                    // Runs on both paths, so the total updates before the user answers any dialog.
                    mTotalPriceText.setText(mPresenter.calculateTotalPrice(mServiceCostEditText.getText().toString()));
                }
            });
            // At quantity 1 the minus button asks to delete instead of going to 0. Otherwise it
            // subtracts one, so 3 becomes 2, and writes the new value to both the field and
            // item.number.
            itemView.findViewById(2131296813).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty quantity field falls back to the stored item.number.
                    BigDecimal countNumber = TextUtils.isEmpty(number.getText()) ? item.number : new BigDecimal(number.getText().toString());
                    // compareTo is used instead of equals, so 1.0 and 1 both count as one.
                    if (countNumber.compareTo(BigDecimal.ONE) == 0) {
                        AppUtil.showConfirmDialog(thisActivity, "提示", "是否删除该配件", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.selectedServices.remove(item);
                                mFittingLayout.removeView(itemView);
                                mFittingLayout.removeView(divider);
                                if (mPresenter.selectedServices.size() == 0) {
                                    mFittingTitle.setVisibility(View.GONE);
                                }
                                mTotalPriceText.setText(mPresenter.calculateTotalPrice(mServiceCostEditText.getText().toString()));
                            }
                        });
                    } else {
                        countNumber = countNumber.subtract(BigDecimal.ONE);
                        // String.valueOf keeps BigDecimal's scale, so 2.5 minus one shows as 1.5.
                        number.setText(String.valueOf(countNumber));
                        item.number = countNumber;
                        mPresenter.selectedServices.set(mPresenter.selectedServices.indexOf(item), item);
                    }

                    mTotalPriceText.setText(mPresenter.calculateTotalPrice(mServiceCostEditText.getText().toString()));
                }
            });
            // The plus button adds one with no upper bound; an empty field with item.number 4
            // gives 5.
            itemView.findViewById(2131296357).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigDecimal countNumber = TextUtils.isEmpty(number.getText()) ? item.number : new BigDecimal(number.getText().toString());
                    countNumber = countNumber.add(BigDecimal.ONE);
                    number.setText(String.valueOf(countNumber));
                    item.number = countNumber;
                    mPresenter.selectedServices.set(mPresenter.selectedServices.indexOf(item), item);
                    mTotalPriceText.setText(mPresenter.calculateTotalPrice(mServiceCostEditText.getText().toString()));
                }
            });
            // The row is added before its divider, so each divider sits below its row.
            mFittingLayout.addView(itemView);
            mFittingLayout.addView(divider);
        }
        // Runs even when the list is empty and no rows were added.
        mTotalPriceText.setText(mPresenter.calculateTotalPrice(mServiceCostEditText.getText().toString()));
    }

    /**
     * The first call builds a full-screen popup listing mPresenter.shopServiceCates, and every
     * call shows it with bottom gravity in mServiceSnTextView's window. Tapping a row passes that
     * row and the whole list to selectCategory, then rebinds all rows so each image follows its
     * item's isSelected flag. Two buttons only dismiss; the third copies mPresenter.categoryName
     * into the type field and then dismisses.
     */
    private void showServiceTypePopup() {
        if (serviceTypePopup == null) {
            final View popupContentView = View.inflate(thisActivity, 2131493417, null);
            RecyclerView recyclerView = (ListRecyclerView) popupContentView.findViewById(R.id.list);
            final ServiceCreateAdapter adapter = new ServiceCreateAdapter();
            recyclerView.setAdapter(adapter);
            // setData runs only when the popup is first built.
            adapter.setData(mPresenter.shopServiceCates);
            adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CreateServicePreloadVO.ShopServiceCate item = adapter.getData().get(position);
                    mPresenter.selectCategory(item, adapter.getData());
                    adapter.notifyDataSetChanged();
                }
            });
            ((TextView) popupContentView.findViewById(com.selroza.acr.R.id.title)).setText("服务类型选择");
            popupContentView.findViewById(2131296591).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (serviceTypePopup != null && serviceTypePopup.isShowing()) {
                        serviceTypePopup.dismiss();
                    }
                }
            });
            popupContentView.findViewById(2131296594).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (serviceTypePopup != null && serviceTypePopup.isShowing()) {
                        serviceTypePopup.dismiss();
                    }
                }
            });
            popupContentView.findViewById(2131297658).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mServiceTypeTextView.setText(mPresenter.categoryName);
                    if (serviceTypePopup != null && serviceTypePopup.isShowing()) {
                        serviceTypePopup.dismiss();
                    }
                }
            });
            // MATCH_PARENT in both directions makes the popup cover the screen.
            serviceTypePopup = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        serviceTypePopup.showAtLocation(mServiceSnTextView, Gravity.BOTTOM, -1, -1);
    }

    /**
     * Works like the service type picker and uses the same layout and ids. It is fed from
     * mPresenter.carLevels, selects through selectCarLevel, and writes mPresenter.carLevelName
     * into the car level field on confirm.
     */
    private void showCarLevelPopup() {
        if (carLevelPopup == null) {
            View contentView = View.inflate(thisActivity, 2131493417, null);
            RecyclerView recyclerView = (ListRecyclerView) contentView.findViewById(R.id.list);
            final ServiceCreateAdapter adapter = new ServiceCreateAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setData(mPresenter.carLevels);
            adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CreateServicePreloadVO.ShopServiceCate item = adapter.getData().get(position);
                    mPresenter.selectCarLevel(item, adapter.getData());
                    adapter.notifyDataSetChanged();
                }
            });
            ((TextView) contentView.findViewById(com.selroza.acr.R.id.title)).setText("车辆级别选择");
            contentView.findViewById(2131296591).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (carLevelPopup != null && carLevelPopup.isShowing()) {
                        carLevelPopup.dismiss();
                    }
                }
            });
            contentView.findViewById(2131296594).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (carLevelPopup != null && carLevelPopup.isShowing()) {
                        carLevelPopup.dismiss();
                    }
                }
            });
            contentView.findViewById(2131297658).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCarLevelTextView.setText(mPresenter.carLevelName);
                    if (carLevelPopup != null && carLevelPopup.isShowing()) {
                        carLevelPopup.dismiss();
                    }
                }
            });
            carLevelPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        carLevelPopup.showAtLocation(mServiceSnTextView, Gravity.BOTTOM, -1, -1);
    }

    /**
     * Rows for both popups: each ShopServiceCate shows its name, and its image is VISIBLE when
     * isSelected is true and INVISIBLE otherwise, so the row keeps the same size either way.
     */
    public class ServiceCreateAdapter extends BaseRecyclerListAdapter<CreateServicePreloadVO.ShopServiceCate, ServiceCreateAdapter.ViewHolder> {

        @Override
        protected void onBindItemViewHolder(ViewHolder viewHolder, int position) {
            CreateServicePreloadVO.ShopServiceCate item = dataList.get(position);
            viewHolder.mNameTextView.setText(item.name);
            viewHolder.mImageView.setVisibility(item.isSelected ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            // attachToRoot is false, so the RecyclerView adds the row itself while the parent
            // still supplies layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493416, parent, false);
            return new ViewHolder(view);
        }

        /**
         * The holder's views are filled by the generated ViewHolder binder when the constructor
         * calls ButterKnife.bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(2131297614)
            TextView mNameTextView;
            @Bind(2131297151)
            ImageView mImageView;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
