/*
 * Shows one work order read-only. The presenter delivers an OrderInfo to showOrderInfo, which
 * fills the header, vehicle, contact and amount views and rebuilds the item sections inside
 * mTotalLayout. buildTotalSections inflates one section per non-empty list and points the shared
 * itemsContainer field at it before calling addServiceRows or addGoodsRows, which append rows
 * there. The isFromJoint intent extra replaces price cells with worker names that open a phone
 * dialog, and it hides the contact, money and button areas. The three bottom buttons go through
 * onClick, and a RESULT_OK from a launched screen reloads the order through the presenter.
 */
package com.taltelio.legend.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.util.WarnUtil;
import com.taltelio.legend.components.view.SpaceItemDecoration;
import com.taltelio.legend.components.viewbinder.ImageViewBinder;
import com.taltelio.legend.entity.JointWorker;
import com.taltelio.legend.entity.OrderGoodsDTO;
import com.taltelio.legend.entity.OrderInfo;
import com.taltelio.legend.entity.OrderServicesDTO;
import com.taltelio.legend.entity.PayStatus;
import com.taltelio.legend.presenter.WorkOrderDetailsPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.PhoneBottomSheetDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class WorkOrderDetailsActivity extends BaseActivity<WorkOrderDetailsPresenter> implements WorkOrderDetailsPresenter.WorkOrderDetailsView {
    @Bind(R.id.car_brand_choose_text)
    TextView mCarBrandChooseText;
    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.license_edit)
    TextView mLicenseEdit;
    @Bind(R.id.vin_edit)
    TextView mVinEdit;
    @Bind(R.id.total_layout)
    LinearLayout mTotalLayout;
    @Bind(R.id.id)
    TextView mId;
    @Bind(R.id.jd_id)
    TextView mJdId;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.type)
    TextView mType;
    @Bind(R.id.status_text)
    TextView mStatusTextView;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.invalid)
    TextView mInvalidBtn;
    @Bind(R.id.revise)
    TextView mReviseBtn;
    @Bind(R.id.balance)
    TextView mBalanceBtn;
    @Bind(R.id.should_money)
    TextView mShouldMoney;

    @Bind(R.id.order)
    TextView orderMoney;
    @Bind(R.id.m_order)
    TextView mOrderMoney;

    @Bind(R.id.actual_should_money)
    TextView actualShouldMoney;
    @Bind(R.id.m_actual_should_money)
    TextView mActualShouldMoney;

    @Bind(R.id.actual)
    TextView actualMoney;
    @Bind(R.id.actual_money)
    TextView mActualMoney;

    @Bind(R.id.bad_money)
    TextView badMoney;
    @Bind(R.id.m_bad_money)
    TextView mBadMoney;

    /**
     * This view holds the three action buttons. showOrderInfo only ever sets it to VISIBLE, or to
     * GONE in joint mode, so before that its visibility comes from the layout.
     */
    @Bind(R.id.bottom_btn)
    View mBottomBtn;

    @Bind(R.id.money_layout)
    ConstraintLayout moneyLayout;
    @Bind(R.id.horizontal_line_3)
    ImageView horizontalLine3;

    @Bind(R.id.remark_layout)
    ConstraintLayout remarkLayout;
    @Bind(R.id.remark_content)
    TextView remarkContent;

    @Bind(R.id.contact_layout)
    ConstraintLayout contactLayout;

    @Bind(R.id.construction_photos_layout)
    ConstraintLayout constructionPhotosLayout;
    @Bind(R.id.construction_photos_recycler_view)
    RecyclerView constructionPhotosRecyclerView;//施工照片

    /**
     * Refers to the items_container of whichever section buildTotalSections inflated most
     * recently. The row helpers append into it, so it is null until the first non-empty section is
     * built, and a helper called before then would throw.
     */
    private LinearLayout itemsContainer;//服务项目、配件项目，其他物料、附加费用
    @Bind(R.id.work_order_shop_name)
    TextView mShopName;
    @Bind(R.id.tv_service_advisor)
    TextView mTvServiceAdvisor;

    /**
     * Inflates one row per entry and appends it to itemsContainer: the name, then goodsNumber,
     * then a price or worker cell. An empty list adds nothing, and a null list throws on size().
     */
    private void addGoodsRows(OrderInfo orderInfo, List<OrderGoodsDTO> list) {
        for (int i = 0; i < list.size(); i++) {
            View partsView = View.inflate(thisActivity, R.layout.view_order_total_parts, null);
            TextView partsName = partsView.findViewById(R.id.goods_name_text);
            TextView partsNum = partsView.findViewById(com.jyn.vcview.R.id.number);
            TextView partsMoney = partsView.findViewById(R.id.text);
            TextView goods_note_title = partsView.findViewById(R.id.goods_note_title);
            TextView goods_note_text = partsView.findViewById(R.id.goods_note_text);

            // Both note views hide when goodsNote is null or empty, so the fixed note title never
            // appears without a note.
            goods_note_title.setVisibility(TextUtils.isEmpty(list.get(i).goodsNote) ? View.GONE : View.VISIBLE);
            goods_note_text.setVisibility(TextUtils.isEmpty(list.get(i).goodsNote) ? View.GONE : View.VISIBLE);
            goods_note_title.setText("配件备注");
            goods_note_text.setText(list.get(i).goodsNote);

            // The price shows only when isSelfShop is exactly the string "0". Any other value,
            // including null, shows a dash. For example, soldPrice 12.5 with isSelfShop "0" gives
            // ¥12.50.
            if (!"0".equals(orderInfo.isSelfShop)) {
                partsMoney.setText("—");
            } else {
                partsMoney.setText(String.format(Locale.CHINA, "¥%.2f", list.get(i).soldPrice));
            }

            // In joint mode the price text set above is overwritten with worker names in the color
            // #E1251B.
            if (mIntent.getBooleanExtra("isFromJoint", false)) {
                partsMoney.setTextColor(Color.parseColor("#E1251B"));
                StringBuilder Names = new StringBuilder();
                // Null workers and empty names are skipped, and each kept name is followed by a
                // space. Workers named A and B therefore give "A B " with a trailing space.
                if (list.get(i).workers != null && list.get(i).workers.size() > 0) {
                    for (JointWorker worker : list.get(i).workers) {
                        if (worker != null && !TextUtils.isEmpty(worker.getName())) {
                            Names.append(worker.getName()).append(" ");
                        }
                    }
                }
                partsMoney.setText(Names.toString());
                // Only a row with at least one name gets the icon and the click handler. A worker
                // list with only blank names leaves the cell empty and inert.
                if (!TextUtils.isEmpty(Names.toString())) {
                    Drawable drawableRgt = getResources().getDrawable(R.drawable.phone_up);
                    // setCompoundDrawables draws nothing without bounds, unlike the
                    // WithIntrinsicBounds variant, so the drawable is first sized to its minimum
                    // width and height.
                    drawableRgt.setBounds(0, 0, drawableRgt.getMinimumWidth(), drawableRgt.getMinimumHeight());
                    partsMoney.setCompoundDrawables(null, null, drawableRgt, null);//设置drawableRight
                    partsMoney.setCompoundDrawablePadding(AppUtil.dpToPx(8));
                    // The list is stored in the view's tag because the loop index is not final and
                    // cannot be captured. The listener reads its own row's list back at click
                    // time.
                    partsMoney.setTag(list.get(i).workers);
                    partsMoney.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This tag is always the row's workers list, because a name can only
                            // be collected when that list is non-null.
                            Object view = v.getTag();
                            WarnUtil.warn(view);
                            List<JointWorker> workers = (List<JointWorker>) view;
                            PhoneBottomSheetDialog.show(thisActivity, workers);
                        }
                    });
                }
            }

            partsName.setText(list.get(i).goodsName);
            partsNum.setText(String.valueOf(list.get(i).goodsNumber));
            itemsContainer.addView(partsView);//添加布局
        }
    }

    //配件或服务构造
    private void buildTotalSections(OrderInfo orderInfo, List<OrderServicesDTO> servicesList, List<OrderGoodsDTO> goodsList,
                                    List<OrderGoodsDTO> virtualGoodsList, List<OrderServicesDTO> otherOrderServicesDTOList) {
        // Clearing first means a repeated call, such as after the reload in onActivityResult,
        // replaces the sections instead of stacking duplicates. Sections then follow in a fixed
        // order (services, goods, other materials, extra charges), and each is skipped when its
        // list is null or empty.
        mTotalLayout.removeAllViews();
        if (!(servicesList == null || servicesList.isEmpty())) {
            LinearLayout serviceSection = (LinearLayout) View.inflate(thisActivity, R.layout.view_order_total_section, null);//添加的标题和头布局
            TextView titleView = serviceSection.findViewById(R.id.title);
            TextView firstView = serviceSection.findViewById(R.id.first);
            TextView secondView = serviceSection.findViewById(R.id.second);
            TextView thirdView = serviceSection.findViewById(R.id.third);
            // itemsContainer must be reassigned before the row helper runs, because the helper
            // writes into whatever container the field currently holds.
            itemsContainer = serviceSection.findViewById(R.id.items_container);
            titleView.setText("服务项目");
            firstView.setText("项目名称");
            secondView.setText("工时");
            // In joint mode the third header label changes, because the rows then show worker
            // names instead of unit prices.
            thirdView.setText(mIntent.getBooleanExtra("isFromJoint", false) ? "技工" : "单价");
            addServiceRows(orderInfo, servicesList);//服务或配件项目
            // The section is inflated without a parent, so it has no usable layout params. These
            // params give it full width and an 8dp top gap inside mTotalLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//主动创建一个LinearLayout.LayoutParams对象
            layoutParams.topMargin = AppUtil.dpToPx(8);
            mTotalLayout.addView(serviceSection, layoutParams);
        }

        if (!(goodsList == null || goodsList.isEmpty())) {
            LinearLayout goodsSection = (LinearLayout) View.inflate(thisActivity, R.layout.view_order_total_section, null);//添加的标题和头布局
            TextView titleView = goodsSection.findViewById(R.id.title);
            TextView firstView = goodsSection.findViewById(R.id.first);
            TextView secondView = goodsSection.findViewById(R.id.second);
            TextView thirdView = goodsSection.findViewById(R.id.third);
            itemsContainer = goodsSection.findViewById(R.id.items_container);
            titleView.setText("配件项目");
            firstView.setText("配件名称");
            secondView.setText("数量");
            thirdView.setText(mIntent.getBooleanExtra("isFromJoint", false) ? "销售员" : "单价");
            // Goods rows put goodsNumber in the second column, to match the quantity header set
            // above.
            addGoodsRows(orderInfo, goodsList);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = AppUtil.dpToPx(8);
            mTotalLayout.addView(goodsSection, layoutParams);
        }

        if (!(virtualGoodsList == null || virtualGoodsList.isEmpty())) {
            LinearLayout virtualGoodsSection = (LinearLayout) View.inflate(thisActivity, R.layout.view_order_total_section, null);//添加的标题和头布局
            TextView titleView = virtualGoodsSection.findViewById(R.id.title);
            TextView firstView = virtualGoodsSection.findViewById(R.id.first);
            TextView secondView = virtualGoodsSection.findViewById(R.id.second);
            TextView thirdView = virtualGoodsSection.findViewById(R.id.third);
            itemsContainer = virtualGoodsSection.findViewById(R.id.items_container);
            titleView.setText("其他物料");
            firstView.setText("物料名称");
            secondView.setText("数量");
            thirdView.setText(mIntent.getBooleanExtra("isFromJoint", false) ? "销售员" : "单价");
            // Other materials reuse the goods row builder, so they share its note, price and
            // joint-mode handling.
            addGoodsRows(orderInfo, virtualGoodsList);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = AppUtil.dpToPx(8);
            mTotalLayout.addView(virtualGoodsSection, layoutParams);
        }

        // Extra charges reuse addServiceRows, so each row still shows serviceHour in the second
        // column while that header is set to the empty string.
        if (!(otherOrderServicesDTOList == null || otherOrderServicesDTOList.isEmpty())) {
            LinearLayout otherOrderServicesDTOListSection = (LinearLayout) View.inflate(thisActivity, R.layout.view_order_total_section, null);
            TextView titleView = otherOrderServicesDTOListSection.findViewById(R.id.title);
            TextView firstView = otherOrderServicesDTOListSection.findViewById(R.id.first);
            TextView secondView = otherOrderServicesDTOListSection.findViewById(R.id.second);
            TextView thirdView = otherOrderServicesDTOListSection.findViewById(R.id.third);
            itemsContainer = otherOrderServicesDTOListSection.findViewById(R.id.items_container);
            titleView.setText("附加费用");
            firstView.setText("费用名称");
            secondView.setText("");
            thirdView.setText(mIntent.getBooleanExtra("isFromJoint", false) ? "销售员" : "金额");
            addServiceRows(orderInfo, otherOrderServicesDTOList);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = AppUtil.dpToPx(8);
            mTotalLayout.addView(otherOrderServicesDTOListSection, layoutParams);
        }

        // If at least one section was added, remarkLayout gets an 8dp top margin. The params
        // object is modified in place, and the cast assumes that remarkLayout's parent is a
        // LinearLayout.
        if (mTotalLayout.getChildCount() > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) remarkLayout.getLayoutParams();
            params.topMargin = AppUtil.dpToPx(8);
        }
    }

    /**
     * Builds rows like addGoodsRows but from service fields: serviceName, serviceHour in the
     * second column and serviceNote. The isSelfShop price rule and the joint-mode worker cell work
     * the same way.
     */
    private void addServiceRows(OrderInfo orderInfo, List<OrderServicesDTO> list) {
        for (int i = 0; i < list.size(); i++) {
            View servicesView = View.inflate(thisActivity, R.layout.view_order_total_parts, null);
            TextView servicesName = servicesView.findViewById(R.id.goods_name_text);
            TextView servicesNum = servicesView.findViewById(com.jyn.vcview.R.id.number);
            TextView servicesMoney = servicesView.findViewById(R.id.text);//text控件
            TextView service_note_title = servicesView.findViewById(R.id.goods_note_title);
            TextView service_note_text = servicesView.findViewById(R.id.goods_note_text);

            service_note_title.setVisibility(TextUtils.isEmpty(list.get(i).serviceNote) ? View.GONE : View.VISIBLE);
            service_note_text.setVisibility(TextUtils.isEmpty(list.get(i).serviceNote) ? View.GONE : View.VISIBLE);
            service_note_title.setText("服务备注");
            service_note_text.setText(list.get(i).serviceNote);

            if (!"0".equals(orderInfo.isSelfShop)) {
                servicesMoney.setText("—");
            } else {
                servicesMoney.setText(String.format(Locale.CHINA, "¥%.2f", list.get(i).soldPrice));
            }

            if (mIntent.getBooleanExtra("isFromJoint", false)) {
                servicesMoney.setTextColor(Color.parseColor("#E1251B"));
                StringBuilder workerNames = new StringBuilder();
                if (list.get(i).workers != null && list.get(i).workers.size() > 0) {
                    for (JointWorker worker : list.get(i).workers) {
                        if (worker != null && !TextUtils.isEmpty(worker.getName())) {
                            workerNames.append(worker.getName()).append(" ");
                        }
                    }
                }
                servicesMoney.setText(workerNames.toString());
                if (!TextUtils.isEmpty(workerNames.toString())) {
                    Drawable drawableRgt = getResources().getDrawable(R.drawable.phone_up);
                    drawableRgt.setBounds(0, 0, drawableRgt.getMinimumWidth(), drawableRgt.getMinimumHeight());
                    servicesMoney.setCompoundDrawables(null, null, drawableRgt, null);//设置drawableRight
                    servicesMoney.setCompoundDrawablePadding(AppUtil.dpToPx(8));
                    servicesMoney.setTag(list.get(i).workers);
                    servicesMoney.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This handler checks the tag for null before casting, so a click on a
                            // tagless view does nothing.
                            if (v.getTag() != null) {
                                Object view = v.getTag();
                                WarnUtil.warn(view);
                                List<JointWorker> workers = (List<JointWorker>) view;
                                PhoneBottomSheetDialog.show(thisActivity, workers);
                            }
                        }
                    });
                }
            }

            servicesName.setText(list.get(i).serviceName);
            servicesNum.setText(String.valueOf(list.get(i).serviceHour));
            itemsContainer.addView(servicesView);
        }
    }

    /**
     * Set in showOrderInfo and passed to the settlement and bill screens from onClick. The revise
     * and invalid paths read the licence from the presenter instead.
     */
    private String carLicense;

    /**
     * RESULT_OK is set before finish so that the calling screen receives it when this one closes.
     */
    @Override
    public void onOrderInvalid() {
        AppUtil.showToast(thisActivity, "操作成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    /**
     * The brand and licence fields are disabled here, before any data arrives.
     */
    @Override
    public void initView() {
        initActionBar("工单详情");
        showLeftBtn();
        disableEditFields();
    }

    @Override
    protected WorkOrderDetailsPresenter initPresenter() {
        return new WorkOrderDetailsPresenter(this);
    }

    /**
     * Fills every view from one OrderInfo and may run again after a reload. The conditional
     * amount, remark and photo rows are only switched on when their value calls for it, and
     * otherwise keep their current state.
     */
    @Override
    public void showOrderInfo(final OrderInfo orderInfo) {
        carLicense = orderInfo.carLicense;//车牌号
        mId.setText(TextUtils.concat("工单编号：", orderInfo.orderSn));

        // The order number line hides when jdOrderSn is empty. The shop name's gravity follows the
        // same test: left when jdOrderSn is empty, right when it is present.
        mJdId.setVisibility(TextUtils.isEmpty(orderInfo.jdOrderSn) ? View.GONE : View.VISIBLE);
        mJdId.setText(TextUtils.concat("京东订单号：", orderInfo.jdOrderSn));

        mShopName.setGravity(TextUtils.isEmpty(orderInfo.jdOrderSn) ? Gravity.LEFT : Gravity.RIGHT);
        mShopName.setVisibility(TextUtils.isEmpty(orderInfo.shopName) ? View.GONE : View.VISIBLE);
        mShopName.setText(TextUtils.concat("开单门店：", orderInfo.shopName));

        mTime.setText(TextUtils.concat("开单时间：", orderInfo.gmtCreateStr));
        mType.setText(orderInfo.orderTagName);

        // A non-empty showText overrides the three flags: only the invalid button stays visible,
        // it is disabled, and it shows that text. Without showText, each flag controls its own
        // button, and any set flag reveals the bar.
        if (TextUtils.isEmpty(orderInfo.showText)) {
            if (orderInfo.isShowWX || orderInfo.isShowXG || orderInfo.isShowJS) {
                mBottomBtn.setVisibility(View.VISIBLE);
            }
            mInvalidBtn.setVisibility(orderInfo.isShowWX ? View.VISIBLE : View.GONE);
            mReviseBtn.setVisibility(orderInfo.isShowXG ? View.VISIBLE : View.GONE);
            mBalanceBtn.setVisibility(orderInfo.isShowJS ? View.VISIBLE : View.GONE);
        } else {
            showInvalidOnly();
            mBottomBtn.setVisibility(View.VISIBLE);
            mInvalidBtn.setText(orderInfo.showText);
        }
        mStatusTextView.setText(orderInfo.orderStatusClientName);
        DrawableRequestBuilder<String> requestBuilder = Glide.with(this).load(orderInfo.imgUrl);
        // Both the placeholder and the error image are the default car logo.
        requestBuilder.placeholder(R.drawable.car_logo_default);
        requestBuilder.error(R.drawable.car_logo_default);
        requestBuilder.into(mImg);
        mLicenseEdit.setText(orderInfo.carLicense);
        // The VIN prefix is added only when vin is present, so a missing vin leaves empty text
        // rather than a bare label.
        mVinEdit.setText(TextUtils.isEmpty(orderInfo.vin) ? "" : "VIN码：" + orderInfo.vin);
        mCarBrandChooseText.setText(orderInfo.carInfo);
        mName.setText(orderInfo.contactName);
        mPhone.setText(orderInfo.contactMobile);
        mTvServiceAdvisor.setText(orderInfo.receiverName);
        buildTotalSections(orderInfo, orderInfo.orderServicesDTOList, orderInfo.orderGoodsDTOList, orderInfo.orderVirtualGoodsDTOList, orderInfo.otherOrderServicesDTOList);

        // Same rule as the row prices: orderAmount 300 with isSelfShop "0" shows ¥300.00, and any
        // other isSelfShop value shows a dash.
        if (!"0".equals(orderInfo.isSelfShop)) {
            mShouldMoney.setText("—");
        } else {
            mShouldMoney.setText(String.format(Locale.CHINA, "¥%.2f", orderInfo.orderAmount));
        }
        if (!TextUtils.isEmpty(orderInfo.postscript)) {
            remarkLayout.setVisibility(View.VISIBLE);
            remarkContent.setText(orderInfo.postscript);
        }

        //开工照片
        if (!TextUtils.isEmpty(orderInfo.contentImage)) {
            // contentImage holds image references separated by semicolons. "a;b" gives two items,
            // and a trailing semicolon adds no empty item because split drops trailing empty
            // strings.
            final List<String> photos = Arrays.asList(orderInfo.contentImage.split(";"));
            constructionPhotosLayout.setVisibility(View.VISIBLE);
            constructionPhotosRecyclerView.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.HORIZONTAL, false));
            constructionPhotosRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            // Each String item is rendered by ImageViewBinder with the item_order_details_image
            // layout.
            adapter.register(String.class, new ImageViewBinder(R.layout.item_order_details_image, null));
            constructionPhotosRecyclerView.setAdapter(adapter);
            adapter.getItems().clear();
            // The photos are copied into an Items list, because setItems takes that type.
            Items items = new Items();
            items.addAll(photos);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();

        } else {
            constructionPhotosLayout.setVisibility(View.GONE);
        }

        // The down payment row appears only for a strictly positive amount. Zero or a negative
        // value leaves both views as they were.
        if (orderInfo.downPayment > 0) {
            orderMoney.setVisibility(View.VISIBLE);
            mOrderMoney.setVisibility(View.VISIBLE);
            if (!"0".equals(orderInfo.isSelfShop)) {
                mOrderMoney.setText("—");
            } else {
                mOrderMoney.setText(String.format(Locale.CHINA, "¥%.2f", orderInfo.downPayment));
            }
        }

        // The paid rows appear only when payStatus equals PayStatus.YJS or PayStatus.GZ. payAmount
        // fills mActualShouldMoney and paidAmount fills mActualMoney, each behind the isSelfShop
        // dash rule.
        if (orderInfo.payStatus == PayStatus.YJS.getValue() || orderInfo.payStatus == PayStatus.GZ.getValue()) {
            actualShouldMoney.setVisibility(View.VISIBLE);//实收金额和已收金额
            mActualShouldMoney.setVisibility(View.VISIBLE);
            if (!"0".equals(orderInfo.isSelfShop)) {
                mActualShouldMoney.setText("—");
            } else {
                mActualShouldMoney.setText(String.format(Locale.CHINA, "¥%.2f", orderInfo.payAmount));
            }

            actualMoney.setVisibility(View.VISIBLE);
            // isShowDebit "1" turns the label into styled HTML whose click opens the payment
            // records for orderInfo.id. Any other value, including null, gives the plain label.
            // orderInfo is final so that the listener can capture it.
            if ("1".equals(orderInfo.isShowDebit)) {
                actualMoney.setText(Html.fromHtml("实收金额<font color=\"#E1251B\">（<u>收款记录</u>）</font>"));
                actualMoney.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtil.launchPaymentRecords(thisActivity, orderInfo.id);
                    }
                });
            } else {
                actualMoney.setText("实收金额");
            }
            mActualMoney.setVisibility(View.VISIBLE);
            if (!"0".equals(orderInfo.isSelfShop)) {
                mActualMoney.setText("—");
            } else {
                mActualMoney.setText(String.format(Locale.CHINA, "¥%.2f", orderInfo.paidAmount));
            }
        }

        // The bad amount row, like the down payment row, appears only when the value is strictly
        // positive.
        if (orderInfo.badAmount > 0) {
            badMoney.setVisibility(View.VISIBLE);//显示坏账金额
            mBadMoney.setVisibility(View.VISIBLE);
            if (!"0".equals(orderInfo.isSelfShop)) {
                mBadMoney.setText("—");
            } else {
                mBadMoney.setText(String.format(Locale.CHINA, "¥%.2f", orderInfo.badAmount));
            }
        }

        // horizontalLine3 hides only when all four label views are hidden. Checking the labels is
        // enough, because every value view here is shown together with its label.
        if (actualShouldMoney.getVisibility() == View.GONE && orderMoney.getVisibility() == View.GONE
                && actualMoney.getVisibility() == View.GONE && badMoney.getVisibility() == View.GONE) {//对账详情各项都隐藏了的情况
            horizontalLine3.setVisibility(View.GONE);
        }

        // Joint mode is applied last so that it overrides the earlier button logic. Contact, money
        // and the button bar are hidden, and otherwise the bar keeps the visibility set above.
        contactLayout.setVisibility(mIntent.getBooleanExtra("isFromJoint", false) ? View.GONE : View.VISIBLE);
        moneyLayout.setVisibility(mIntent.getBooleanExtra("isFromJoint", false) ? View.GONE : View.VISIBLE);
        mBottomBtn.setVisibility(mIntent.getBooleanExtra("isFromJoint", false) ? View.GONE : mBottomBtn.getVisibility());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that returns RESULT_OK, whatever the request code, passes RESULT_OK on
        // to this screen's caller and triggers a fresh load through the presenter.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            mPresenter.loadOrderInfo();
        }
    }

    /**
     * Balance picks the first match in this order: it finishes when opened from settlement
     * details, opens settlement details with last flag true when the order tag is pending, opens
     * the bill confirmation with code 2 when payment is pending, and otherwise opens settlement
     * details with last flag false. Revise passes mType's current text. Invalid calls
     * loadInvalidOrder only from the confirmation dialog's listener.
     */
    @OnClick({R.id.balance, R.id.revise, R.id.invalid})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.balance:
                if (mPresenter.isFromSettlementDetails()) {
                    finish();
                } else if (mPresenter.isOrderTagPending()) {
                    ActivityUtil.launchSettlementDetails(thisActivity, 0, mPresenter.getOrderId(), true, true, carLicense);
                } else if (mPresenter.isPaymentPending()) {
                    ActivityUtil.launchConfirmBill(thisActivity, 2, mPresenter.getOrderId(), carLicense);
                } else {
                    ActivityUtil.launchSettlementDetails(thisActivity, 0, mPresenter.getOrderId(), true, false, carLicense);
                }
                break;
            case R.id.revise:
                ActivityUtil.launchFastOrderWithOrderTag(thisActivity, 1, mPresenter.getOrderId(), mPresenter.getCarLicense(), mType.getText().toString());
                break;
            case R.id.invalid:
                // The message embeds the licence and the creation time in parentheses, both read
                // from the presenter rather than from the bound views.
                String message = TextUtils.concat("是否确认将", mPresenter.getCarLicense(), "（", mPresenter.getGmtCreateStr(), "）", "的工单进行无效操作").toString();
                AppUtil.showConfirmDialog(thisActivity, "无效工单确认", message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.loadInvalidOrder();
                    }
                });
                break;
        }
    }

    private void disableEditFields() {
        mCarBrandChooseText.setEnabled(false);
        mLicenseEdit.setEnabled(false);
    }

    /**
     * Makes the invalid button the only one shown, and disables it so that it displays text
     * without acting on clicks.
     */
    private void showInvalidOnly() {
        mInvalidBtn.setVisibility(View.VISIBLE);
        mReviseBtn.setVisibility(View.GONE);
        mBalanceBtn.setVisibility(View.GONE);
        mInvalidBtn.setEnabled(false);
    }

    /**
     * Shows the JDProgress indicator for this activity; dismiss hides it the same way.
     */
    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_order_detail;
    }
}
