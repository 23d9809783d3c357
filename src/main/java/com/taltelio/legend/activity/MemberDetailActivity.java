/*
 * Shows one customer's car: its photos, owner and visit figures, member cards and maintenance
 * suggestions, plus buttons that open related screens. MemberDetailPresenter holds the loaded
 * memberDetail. Its callbacks showMaintainDetails and onMaintainDetailsFailed both render that
 * object through bindMemberDetail and close the progress indicator, while onMemberDetailFailed
 * offers to create the car instead. The shared multiTypeAdapter holds MemberMaintain items, and
 * their selected flags are read when onClick or showCheckDialog starts an order or a precheck. The
 * mileage sheet sends the edited mileage and buy time to the presenter's saveCarInfo, and
 * onCarInfoSaved closes it. Returning from the car editor with request code 2 reloads the detail.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kernal.smartvision.R;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.MemberMaintain;
import com.taltelio.legend.business.view.DatePickerBottomSheetDialog;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.common.util.WarnUtil;
import com.taltelio.legend.common.util.WidgetUtil;
import com.taltelio.legend.components.viewbinder.StringViewBinder;
import com.taltelio.legend.entity.BaseBean;
import com.taltelio.legend.entity.CarPreCheckParam;
import com.taltelio.legend.entity.ImgSize;
import com.taltelio.legend.entity.MaintainDetailDTO;
import com.taltelio.legend.entity.MemberDetail;
import com.taltelio.legend.entity.Work;
import com.taltelio.legend.knowledge.view.IndicatorView;
import com.taltelio.legend.presenter.MemberDetailPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;
import com.taltelio.legend.view.CloseAccountDialog;
import com.taltelio.legend.viewbinder.MemberMaintainViewBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Acts as the presenter's MemberDetailView. The presenter pushes load results in through the
 * overridden callbacks, and the bound views below are filled from the presenter's memberDetail
 * field.
 */
@Deprecated
public class MemberDetailActivity extends BaseActivity<MemberDetailPresenter> implements MemberDetailPresenter.MemberDetailView {

    @Bind(R.id.image_viewpager)
    ViewPager mImageViewpager;
    @Bind(R.id.banner_indicator)
    IndicatorView mBannerIndicator;
    @Bind(R.id.car_license)
    TextView mCarLicense;
    @Bind(R.id.car_type)
    TextView mCarType;
    @Bind(R.id.car_onwer_name)
    TextView mCarOnwerName;
    @Bind(R.id.car_info)
    TextView mCarInfo;
    @Bind(R.id.car_amount)
    TextView mCarAmount;
    @Bind(R.id.shop_djs)
    View mShopDjs;
    @Bind(R.id.shop_dbj)
    View mShopDbj;
    @Bind(R.id.shop_dhf_btn)
    FrameLayout mShopDhfBtn;
    @Bind(R.id.member_card_info_layout)
    LinearLayout mMemberCardInfoLayout;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.member_unit_text_view)
    TextView mMemberUnitTextView;
    @Bind(R.id.annual_examinations_text_view)
    TextView mAnnualExaminationsTextView;
    @Bind(R.id.insurance_time_text_view)
    TextView mInsuranceTimeTextView;
    @Bind(R.id.next_time_maintain_text_view)
    TextView mNextTimeMaintainTextView;
    @Bind(R.id.next_mileage_maintain_text_view)
    TextView mNextMileageMaintainTextView;
    @Bind(R.id.travel_text_view)
    TextView mTravelTextView;
    @Bind(R.id.company_text_view)
    TextView mCompanyTextView;
    @Bind(R.id.engine_number_text_view)
    TextView mEngineNumberTextView;
    @Bind(R.id.vin_code_text_view)
    TextView mVinCodeTextView;
    @Bind(R.id.more_text_view)
    TextView mMoreTextView;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_empty)
    LinearLayout mEmptyLayout;
    @Bind(R.id.update_mileage_tip)
    TextView mUpdateMileageTip;
    @Bind(R.id.update_mileage)
    TextView mUpdateMileage;
    /**
     * Backs the maintenance RecyclerView and is only given MemberMaintain items in this class.
     * That is why onClick and showCheckDialog can cast getItems() to a MemberMaintain list to
     * collect the ticked ones.
     */
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Order matters here. showCheckDialog turns a tapped name into a precheck type by taking its
     * index plus one, so the first name maps to 1 and the third to 3.
     */
    private List<String> precheckTypeNames;

    /**
     * Behaviour of the current mileage sheet. It is null when the dialog has no sheet container,
     * so every use checks for null first.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Last mileage dialog shown. onCarInfoSaved dismisses it, so the dialog has to have been shown
     * before a save is reported.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Buy time offered when the mileage sheet opens from its button. It is set from the loaded
     * detail and overwritten by each picked date, so a pick is kept when the sheet is closed and
     * reopened.
     */
    private String buyTime;

    {
        multiTypeAdapter = new MultiTypeAdapter();
        precheckTypeNames = new ArrayList<>();
        AppUtil.setTextScale(10.0F);
    }

    @Override
    protected MemberDetailPresenter initPresenter() {
        return new MemberDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131493248;
    }

    @Override
    public void initView() {
        // Appends the three precheck names in the order that fixes their precheck types. The
        // shop_djs shortcut is shown only when the stored user reports isSettlement.
        initActionBar("客户详情");
        showLeftBtn();
        precheckTypeNames.add("洗车预检");
        precheckTypeNames.add("保养预检");
        precheckTypeNames.add("维修预检");
        mShopDjs.setVisibility(SpUtil.getUser().isSettlement() ? View.VISIBLE : View.GONE);

        //维修保养
        multiTypeAdapter.register(MemberMaintain.class, new MemberMaintainViewBinder());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(multiTypeAdapter);
    }

    /**
     * Renders the already loaded memberDetail even though the maintenance request failed, then
     * closes the progress indicator.
     */
    @Override
    public void onMaintainDetailsFailed() {
        bindMemberDetail(mPresenter.memberDetail);
        dismiss();
    }

    /**
     * 查询维修保养数据
     */
    @Override
    public void showMaintainDetails(List<List<MaintainDetailDTO>> maintainDetails) {
        // The maintainDetails argument is not read. The rows shown come from
        // memberDetail.maintenances inside bindMemberDetail.
        bindMemberDetail(mPresenter.memberDetail);
        dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the car editor, opened by the Edit button or the mileage button; an OK
        // return reloads the detail through the presenter. Request 3 comes from the wash screen;
        // an OK result opens it again with the same license and the same argument 3.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    mPresenter.loadMemberDetail();
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    ActivityUtil.launchWash(thisActivity, mPresenter.memberDetail.license, 3);
                }
                break;
        }
    }

    /**
     * Every listed id lands here and is told apart by getId(). The integer ids must match those
     * wired in the ViewBinder.
     */
    @OnClick({R.id.shop_fkfs, R.id.shop_fkfs1, R.id.shop_gdlc, R.id.shop_fkfs2, 2131297542, 2131296988, R.id.shop_djs_cw, R.id.shop_dbj, R.id.shop_djs, 2131298161, R.id.shop_dhf_btn, 2131297543, 2131297608})
    void onClick(View view) {
        switch (view.getId()) {
            case 2131296988: {
                // Collects the ticked maintenance items in list order and opens a maintenance
                // order for this license with them. If nothing is ticked, the list passed is
                // empty.
                List<MemberMaintain> data = (List<MemberMaintain>) multiTypeAdapter.getItems();
                WarnUtil.checkNotNull(data);
                ArrayList<MemberMaintain> selectedMaintains = new ArrayList<>();
                for (MemberMaintain item : data) {
                    if (item.getSelected()) {
                        selectedMaintains.add(item);
                    }
                }
                ActivityUtil.launchMaintainOrder(thisActivity, mPresenter.memberDetail.license, selectedMaintains);
                break;
            }
            case R.id.shop_djs:
                ActivityUtil.launchTodoList(thisActivity, mPresenter.isCanEdit() ? 1 : 2, mPresenter.getCustomerCarId());
                break;
            case R.id.shop_dbj:
                ActivityUtil.launchTodoList(thisActivity, 1, mPresenter.getCustomerCarId());
                break;
            case R.id.shop_dhf_btn:
                ActivityUtil.launchTodoList(thisActivity, 4, mPresenter.getCustomerCarId());
                break;
            case R.id.shop_djs_cw:
                ActivityUtil.launchTodoList(thisActivity, 0, mPresenter.getCustomerCarId());
                break;
            case 2131298161:
                ActivityUtil.launchTodoList(thisActivity, 3, mPresenter.getCustomerCarId());
                break;
            case 2131297542: {
                // Returns until the presenter has a detail, because the Work needs the detail's
                // license and car id.
                if (mPresenter.memberDetail == null) {
                    return;
                }
                Work work = new Work();
                work.carLicense = mPresenter.memberDetail.license;
                work.customerCarId = mPresenter.memberDetail.carId;
                ActivityUtil.launchWork(thisActivity, work);
                break;
            }
            case 2131297543:
                // The page gets the customer car id as its id query parameter, appended to the
                // application's base URL.
                ActivityUtil.launchWebView(thisActivity, MyApplicationLike.getBaseUrl() + "/legend/html/app/24check/src/page/index.html?id=" + mPresenter.getCustomerCarId(), null);
                break;
            case R.id.shop_fkfs:
                ActivityUtil.launchNewOrder(thisActivity, mPresenter.memberDetail.license);
                break;
            case R.id.shop_fkfs1:
                ActivityUtil.launchWash(thisActivity, mPresenter.memberDetail.license, 3);
                break;
            case R.id.shop_fkfs2://联系车主
                if (mPresenter.memberDetail == null) {
                    return;
                }
                AppUtil.callPhone(thisActivity, mPresenter.memberDetail.mobile);
                break;
            case R.id.shop_gdlc:
                showCheckDialog();
                break;
            case 2131297608: {
                // Flips each of the ten extra rows on its own. Nothing here forces them to agree,
                // so they stay in step only while they share the same visibility.
                mVinCodeTextView.setVisibility(mVinCodeTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mEngineNumberTextView.setVisibility(mEngineNumberTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mCompanyTextView.setVisibility(mCompanyTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mTravelTextView.setVisibility(mTravelTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mNextMileageMaintainTextView.setVisibility(mNextMileageMaintainTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mNextTimeMaintainTextView.setVisibility(mNextTimeMaintainTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mInsuranceTimeTextView.setVisibility(mInsuranceTimeTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mAnnualExaminationsTextView.setVisibility(mAnnualExaminationsTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mMemberUnitTextView.setVisibility(mMemberUnitTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                remark.setVisibility(remark.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                // remark's new visibility stands for the whole group. When it is visible, the
                // arrow uses the first drawable and the label reads 收起 (collapse); otherwise it
                // uses the second drawable and 展开 (expand).
                Drawable drawable = getResources().getDrawable(remark.getVisibility() == View.VISIBLE ? 2131230920 : 2131230919);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; a drawable with empty bounds would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mMoreTextView.setCompoundDrawables(null, null, drawable, null);
                mMoreTextView.setText(remark.getVisibility() == View.VISIBLE ? "收起" : "展开");
                break;
            }
            default:
                break;
        }
    }


    /**
     * Renders one MemberDetail into every section. It also re-sets the Edit and mileage button
     * listeners, which capture this detail, so the next bind replaces them.
     */
    private void bindMemberDetail(MemberDetail memberDetail) {

        //轮播图
        ImagePagerAdapter adapter = new ImagePagerAdapter(memberDetail.carImgList);
        // A new adapter is built on every bind, and the indicator is attached again so that it
        // counts the new pages.
        mImageViewpager.setAdapter(adapter);
        mBannerIndicator.setViewPagerInfo(mImageViewpager);

        // An empty or null field prints as the label alone; for example, a missing vin gives
        // "vin码：".
        mVinCodeTextView.setText(String.format(Locale.CHINA, "vin码：%s", TextUtils.isEmpty(
                memberDetail.vin) ? "" : memberDetail.vin));
        mEngineNumberTextView.setText(String.format(Locale.CHINA, "发动机号：%s", TextUtils.isEmpty(
                memberDetail.engineNo) ? "" : memberDetail.engineNo));
        mCompanyTextView.setText(String.format(Locale.CHINA, "承保公司：%s", TextUtils.isEmpty(
                memberDetail.insuranceCompany) ? "" : memberDetail.insuranceCompany));
        // String.valueOf never returns an empty string, so this test always takes the mileage
        // branch.
        mTravelTextView.setText(String.format(Locale.CHINA, "行驶里程：%s", TextUtils.isEmpty(
                String.valueOf(memberDetail.mileage)) ? "" : memberDetail.mileage));
        mNextMileageMaintainTextView.setText(String.format(Locale.CHINA, "下次保养里程：%s", TextUtils.isEmpty(
                memberDetail.upkeepMileage) ? "" : memberDetail.upkeepMileage));
        mNextTimeMaintainTextView.setText(String.format(Locale.CHINA, "下次保养时间：%s", TextUtils.isEmpty(
                memberDetail.keepupTimeStr) ? "" : memberDetail.keepupTimeStr));
        mInsuranceTimeTextView.setText(String.format(Locale.CHINA, "保险到期：%s", TextUtils.isEmpty(
                memberDetail.insuranceTimeStr) ? "" : memberDetail.insuranceTimeStr));
        mAnnualExaminationsTextView.setText(String.format(Locale.CHINA, "年审到期：%s", TextUtils.isEmpty(
                memberDetail.auditingTimeStr) ? "" : memberDetail.auditingTimeStr));
        mMemberUnitTextView.setText(String.format(Locale.CHINA, "客户单位：%s", TextUtils.isEmpty(
                memberDetail.company) ? "" : memberDetail.company));
        remark.setText(String.format(Locale.CHINA, "备注：%s", TextUtils.isEmpty(
                memberDetail.remark) ? "" : memberDetail.remark));

        // 车牌
        mCarLicense.setText(memberDetail.license);
        // 车型
        mCarType.setText(String.format(Locale.CHINA, "车辆型号：%s", memberDetail.carInfo));
        // 车主信息
        mCarOnwerName.setText(String.format(Locale.CHINA, "车主：%s", memberDetail.customerName +
                (TextUtils.isEmpty(memberDetail.mobile) ? "" : "（") + memberDetail.mobile + (TextUtils.isEmpty(
                memberDetail.mobile) ? "" : "）")));
        // 车次数
        mCarInfo.setText(String.format(Locale.CHINA, "到店%1$s次，维修%2$s次，挂帐%3$s单", memberDetail.totalOrderCount, memberDetail.validOrderCount, memberDetail.suspendPaymentCount));
        // 消费金额
        mCarAmount.setText(String.format(Locale.CHINA, "近6个月消费%1$s元，挂帐%2$s元", memberDetail.recent6MonthAmount, memberDetail.suspendAmount));

        //会员卡信息
        List<MemberDetail.CustomerDiscountInfo> customerDiscountInfoList = memberDetail.customerDiscountInfoList;
        // The card rows are rebuilt only when the new list has entries. With a null or empty list,
        // the rows already in the layout are left as they are.
        if (customerDiscountInfoList != null && customerDiscountInfoList.size() > 0) {
            mMemberCardInfoLayout.removeAllViews();
            for (MemberDetail.CustomerDiscountInfo info : memberDetail.customerDiscountInfoList) {
                addDiscountInfoView(info);
            }
        }

        //维修保养
        if (memberDetail.maintenances != null && memberDetail.maintenances.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            // The old items are cleared and a fresh Items list is set. notifyDataSetChanged then
            // redraws every row, since the adapter is not told which rows changed.
            multiTypeAdapter.getItems().clear();
            Items items = new Items();
            items.addAll(memberDetail.maintenances);
            multiTypeAdapter.setItems(items);
            multiTypeAdapter.notifyDataSetChanged();
        } else {
            // With no maintenance entries, the list is hidden and only the empty layout shows. The
            // adapter keeps whatever items it already had.
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }

        //购车时间
        buyTime = memberDetail.buyTimeStr;

        // Edit opens the car editor with request code 2; its OK result reloads this screen through
        // onActivityResult.
        actionBarRightBtn.setText("编辑");
        actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.launchNewCarWithMember(thisActivity, memberDetail.license, 2);
            }
        });

        // Reads the buyTime field at click time, so a date picked earlier is offered again.
        // Without a complete model, the button sends the user to the car editor instead.
        mUpdateMileage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (memberDetail.hasCompleteModel) {
                    showUpdateMileageDialog(buyTime);
                } else {
                    ActivityUtil.launchNewCarWithMember(thisActivity, memberDetail.license, 2);
                }
            }
        });

        // With a complete model, the sheet opens by itself when the detail asks for a mileage
        // update. Without a complete model, the tip and button change to ask for a vehicle update.
        if (memberDetail.hasCompleteModel && memberDetail.updateMileage) {
            showUpdateMileageDialog(memberDetail.buyTimeStr);
        } else if (!memberDetail.hasCompleteModel) {
            //展示更新车辆信息提示。
            mUpdateMileageTip.setText("暂无推荐内容，请更新车辆信息");
            mUpdateMileage.setText("更新车辆信息");
        }

        // Checked last, so it overrides any tip set above and hides the button, whatever
        // hasCompleteModel is.
        if (!memberDetail.hasJYSupport) {
            mUpdateMileageTip.setText("暂不支持该车型");
            mUpdateMileage.setVisibility(View.GONE);
        }
    }


    /**
     * Inflates one row per discount info and appends it to the card layout. Tapping the row opens
     * the card detail with the info passed as a Serializable under the key CustomerDiscountInfo.
     */
    private void addDiscountInfoView(final MemberDetail.CustomerDiscountInfo info) {
        View view = View.inflate(thisActivity, 2131493246, null);
        LinearLayout discountInfoLayout = view.findViewById(R.id.discount_info_layout);
        discountInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("CustomerDiscountInfo", info);
                ActivityUtil.launchMemberCardDetail(thisActivity, bundle);
            }
        });
        TextView memberInfo = view.findViewById(R.id.member_info);
        memberInfo.setText(String.format(Locale.CHINA, "%1$s %2$s", info.customerName, info.mobile));
        TextView couponInfo = view.findViewById(R.id.coupon_info);
        couponInfo.setText(String.format(Locale.CHINA, "优惠券：%s张", info.totalCouponCount));
        TextView memberCardInfo = view.findViewById(R.id.member_card_info);
        memberCardInfo.setText(info.cardLevelName);
        mMemberCardInfoLayout.addView(view);
    }

    /**
     * Builds a fresh bottom sheet each time, listing the precheck names. Tapping a name opens car
     * detection for this car with the maintenance items ticked in the main list.
     */
    private void showCheckDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = View.inflate(thisActivity, R.layout.jd_bule_string_list_layout, null);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(new ColorDrawable(ContextCompat.getColor(thisActivity, R.color.white_EF)));
        recyclerView.addItemDecoration(divider);
        View cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // This local adapter shadows the field, which is why the selection below is read through
        // MemberDetailActivity.this.multiTypeAdapter.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        recyclerView.setAdapter(multiTypeAdapter);
        multiTypeAdapter.register(String.class, new StringViewBinder(R.layout.jd_bule_string_item, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                CarPreCheckParam carPreCheckParam = new CarPreCheckParam();
                carPreCheckParam.setCustomerCarId(mPresenter.getCustomerCarId());
                // The type is the name's index plus one; for example, 保养预检 sits at index 1 and
                // gives 2. A name missing from the list would give 0.
                carPreCheckParam.setPrecheckType(precheckTypeNames.indexOf(s) + 1);
                ArrayList carMaintenanceIdList = new ArrayList<>();
                WarnUtil.checkNotNull(carMaintenanceIdList);
                List<MemberMaintain> data = (List<MemberMaintain>) MemberDetailActivity.this.multiTypeAdapter.getItems();
                WarnUtil.checkNotNull(data);
                // Only the ids of ticked maintenance items are collected, in list order.
                for (MemberMaintain item : data) {
                    if (item.getSelected()) {
                        carMaintenanceIdList.add(item.getId());
                    }
                }
                carPreCheckParam.setCarMaintenanceIdList(carMaintenanceIdList);
                ActivityUtil.launchCarDetect(thisActivity, carPreCheckParam);
                return null;
            }
        }));
        // The adapter was just created, so after the clear only the three names are set as its
        // items.
        multiTypeAdapter.getItems().clear();
        Items items = new Items();
        items.addAll(precheckTypeNames);
        multiTypeAdapter.setItems(items);
        multiTypeAdapter.notifyDataSetChanged();
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void showUpdateMileageDialog(String buyTime) {
        // Creates the mileage sheet prefilled with the given buy time. It keeps the dialog and its
        // behaviour in fields for onCarInfoSaved and the listeners, and opens the sheet expanded
        // with a 300 dp peek height.
        bottomSheetDialog = new BottomSheetDialog(this);
        View dialogView = View.inflate(thisActivity, 2131493388, null);
        bottomSheetDialog.setContentView(dialogView);
        // The sheet container is found by the material design_bottom_sheet id, referenced through
        // the ucrop library's R class. Its background is made transparent so that only the
        // inflated layout shows.
        final FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.yalantis.ucrop.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        } else {
            bottomSheetBehavior = null;
        }
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setPeekHeight(WidgetUtil.instance.dpToPx(thisActivity, 300.0F));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        final TextView saveBtn = dialogView.findViewById(R.id.save_btn);
        TextView cancelBtn = dialogView.findViewById(R.id.cancelBtn);
        final TextView buyTimeView = dialogView.findViewById(R.id.buy_time);
        buyTimeView.setText(buyTime);
        final EditText editText = dialogView.findViewById(R.id.mileage_edit);
        final InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // Tapping the buy time takes focus and the keyboard away from the mileage field before the
        // date picker opens. It also expands the sheet.
        buyTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.clearFocus();
                if (imm != null) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                showBuyTimePicker(bottomSheetBehavior, buyTimeView);
            }
        });
        // A tap on empty space in the sheet hides the keyboard and collapses the sheet to its peek
        // height.
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.clearFocus();
                if (imm != null) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                //收起dialog
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

            }
        });
        // The other handlers turn focusability off, so the field has to be made focusable again
        // before requestFocus and showSoftInput can take effect.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
                //展开dialog
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

            }
        });
        // Save is enabled only while the trimmed text is non-empty; for example, typing only
        // spaces leaves it disabled.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                saveBtn.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        // Posted so that the keyboard request runs after the field has been attached to the shown
        // dialog's window; issued straight away, the request can have no effect.
        editText.post(new Runnable() {
            @Override
            public void run() {
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            }
        });
        // Sends the license shown on this screen together with the typed mileage and the chosen
        // buy time. The sheet stays open until the presenter calls onCarInfoSaved.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.saveCarInfo(mCarLicense.getText().toString().trim(), editText.getText().toString().trim(),
                        buyTimeView.getText().toString().trim());
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * 底部选择购车时间
     */
    private void showBuyTimePicker(final BottomSheetBehavior behavior, final TextView timeView) {
        // Calendar months count from 0, so 1 is added. The default date is joined without zero
        // padding; for example, month index 2 and day 5 give the parts 3 and 5.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The pick callback stores the chosen date in the buyTime field as year-month-day without
        // padding and shows it. The dismiss callback collapses the sheet.
        DatePickerBottomSheetDialog.showDatePicker(thisActivity, "选择购车时间", String.format("%1$s-%2$s-%3$s", year, month, day), new Function3<Integer, Integer, Integer, Unit>() {
            @Override
            public Unit invoke(Integer year, Integer month, Integer day) {
                buyTime = year + "-" + month + "-" + day;
                timeView.setText(buyTime);
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return null;
            }
        });
    }

    @Override
    public void onCarInfoSaved() {
        // Closes the last mileage dialog. This relies on showUpdateMileageDialog having set
        // bottomSheetDialog first.
        bottomSheetDialog.dismiss();
    }

    @Override
    public void setShopButtonsHidden(boolean hidden) {
        // Hides or shows shop_dhf_btn and shop_dbj together. shop_djs is governed only by the
        // settlement check in initView.
        if (hidden) {
            mShopDhfBtn.setVisibility(View.GONE);
            mShopDbj.setVisibility(View.GONE);
        } else {
            mShopDhfBtn.setVisibility(View.VISIBLE);
            mShopDbj.setVisibility(View.VISIBLE);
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

    @Override
    public void onMemberDetailFailed() {
        // Offers to create the car when its detail cannot be loaded. With the cancel button
        // hidden, confirming is the only action: it opens new-car entry with the plate type and
        // the preset prefix 浙A, then closes this screen.
        final CloseAccountDialog dialog = new CloseAccountDialog(this);
        dialog.setTitleText("车牌信息不存在");
        dialog.setConfirmText("新建车辆");
        dialog.setTitleSize(16.0F);
        dialog.setContentSize(16.0F);
        dialog.setButtonSize(14.0F);
        dialog.setTextColor(Color.parseColor("#E1251B"));
        dialog.setIcon(2131231227);
        dialog.setCancelButtonVisible(false);
        dialog.show();
        // The callback is attached after show, which still comes before any tap the user can make.
        dialog.setInputTextCallback(new CloseAccountDialog.InputTextCallback() {
            @Override
            public void onInputText(String s) {
                ActivityUtil.launchNewCarWithMember(thisActivity, "浙A", NewCarActivity.FromType.PLATE.getType());
                MemberDetailActivity.this.finish();
            }
        });
    }


    /**
     * Supplies the car photos to the pager, always as at least one page. It keeps each created
     * page view by position, so returning to a page reuses that view.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private SparseArray<View> viewCache;
        private List<MemberDetail.ImageUrl> images;

        ImagePagerAdapter(List<MemberDetail.ImageUrl> images) {
            this.images = images;
            // A null list becomes empty, and an empty list gets one placeholder image, so the
            // pager always has a page. The placeholder is added to the list passed in, not to a
            // copy.
            if (this.images == null) {
                this.images = new ArrayList<>();
            }
            if (this.images.size() == 0) {
                MemberDetail.ImageUrl imageUrl = new MemberDetail.ImageUrl();
                imageUrl.path = "https://app.example";
                this.images.add(imageUrl);
            }
            viewCache = new SparseArray<>();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            // A cached position is reused without loading again, even one that was cached as null.
            if (viewCache.indexOfKey(position) >= 0) {
                view = viewCache.get(position);
            } else {
                String path = images.get(position).path;
                // An empty path leaves view null. That null is cached and answered below with a
                // blank View that is not added to the container.
                if (!TextUtils.isEmpty(path)) {
                    // The view is tagged with its path and the image loads at original size, with
                    // an error drawable set.
                    view = inflater.inflate(2131493413, container, false);
                    view.setTag(path);
                    ImageView imageView = view.findViewById(R.id.view_picture_item_image);
                    Glide.with(container.getContext())
                            .load(BaseBean.filterImagePath(path, ImgSize.Original))
                            .error(2131231191)
                            .crossFade()
                            .into(imageView);
                }
                viewCache.put(position, view);
            }
            if (view != null) {
                container.addView(view);
                return view;
            }
            return new View(container.getContext());
        }

        @Override
        public int getCount() {
            // images is never null after the constructor, so this count is at least 1.
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so the match is by identity.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            // Only detaches the view. It stays in viewCache, and instantiateItem adds it back when
            // the page returns.
            container.removeView((View) object);
        }
    }
}
