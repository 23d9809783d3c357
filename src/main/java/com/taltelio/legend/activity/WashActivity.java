/*
 * Builds and submits a car-wash order. initView places worker, plate and price fragments, and the
 * presenter fills them through showWashCar; a payment id of -1 turns on the member block and
 * member lookups. In that mode plate and price changes ask the presenter for a member quote, whose
 * answers return through showBillSummary and showCoupons and drive the balance or coupon panel
 * according to paymentMode. Coupons, member cards and payment methods are edited in popups built
 * on first use and reused afterwards. Submitting uploads a pending car photo first, then creates
 * the order; showOrderCreated either opens the result screen or shows a QR code and starts
 * polling.
 */
package com.taltelio.legend.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.taltelio.legend.Constants;
import com.taltelio.legend.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.WashCarChooseAdapter;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.AddOrderResult;
import com.taltelio.legend.entity.ConfirmBillCoupon;
import com.taltelio.legend.entity.MemberCoupon;
import com.taltelio.legend.entity.UploadEntity;
import com.taltelio.legend.entity.WashCar;
import com.taltelio.legend.fragment.PriceChooseFragment;
import com.taltelio.legend.fragment.WashProvinceChooseFragment;
import com.taltelio.legend.fragment.WashWorkerFragment;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.presenter.WashPresenter;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.TrackUtil;
import com.taltelio.legend.view.ListRecyclerView;
import com.taltelio.legend.view.VerificationCodeDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 洗车界面
 */
public class WashActivity extends TakePhotoActivity<WashPresenter>
        implements WashPresenter.WashView, WashProvinceChooseFragment.ProvinceChooseHelper, PriceChooseFragment.PriceChooseHelper {

    @Bind(R.id.car_img)
    ImageView mCarImg;
    @Bind(R.id.pay_text)
    TextView mPayText;
    @Bind(R.id.member_layout)
    LinearLayout mMemberLayout;
    @Bind(R.id.member_info)
    LinearLayout mMemberInfo;
    @Bind(R.id.member_card_text)
    TextView mMemberCardText;
    @Bind(R.id.member_payment_group)
    RadioGroup mMemberPaymentGroup;
    @Bind(R.id.members_volume)
    RadioButton mMembersVolume;
    @Bind(R.id.balance)
    RadioButton mBalance;
    @Bind(R.id.member_amount_layout)
    LinearLayout mMemberAmountLayout;
    @Bind(R.id.member_surplus_text_layout)
    LinearLayout mMemberSurplusTextLayout;
    @Bind(R.id.member_price_layout)
    LinearLayout mMemberPriceLayout;
    @Bind(R.id.member_volume_layout)
    LinearLayout mMemberVolumeLayout;
    @Bind(R.id.member_amount_text)
    TextView mMemberAmountText;
    @Bind(R.id.member_price_text)
    TextView mMemberPriceText;
    @Bind(R.id.member_surplus_text)
    TextView mMemberSurplusText;
    @Bind(R.id.tip_text)
    TextView mTipText;
    @Bind(R.id.member_card_id_layout)
    View mMemberCardIdLayout;
    @Bind(R.id.member_card_id_line)
    View mMemberCardIdLine;
    @Bind(R.id.member_card_discount_text)
    TextView mMemberCardDiscountText;
    @Bind(R.id.member_card_benefit_text)
    EditText mMemberCardBenefitText;
    @Bind(R.id.submit_benefit_btn)
    TextView mSubmitBenefitBtn;
    @Bind(R.id.line1)
    ImageView mLine1;
    @Bind(R.id.member_card_discount_layout)
    LinearLayout mMemberCardDiscountLayout;
    @Bind(R.id.line2)
    ImageView mLine2;
    @Bind(R.id.line3)
    ImageView mLine3;
    @Bind(R.id.wash_car_frame_layout)
    FrameLayout mWashCarFrameLayout;
    @Bind(R.id.frame_layout_line)
    ImageView mFrameLayoutLine;
    @Bind(R.id.remark_edit_text)
    EditText mRemarkEditText;

    /**
     * Created in initView; the rest of the activity reads the selected worker, plate, service id
     * and price from these fragments whenever it builds a presenter request.
     */
    private WashWorkerFragment workerFragment;
    private WashProvinceChooseFragment provinceFragment;
    private PriceChooseFragment priceFragment;
    private WashCarChooseAdapter paymentAdapter;

    // 验证码弹出框
    private VerificationCodeDialog verificationDialog;
    /**
     * The plate text last confirmed in the card popup, kept so the verification dialog's resend
     * action repeats the same query.
     */
    private String couponSearchText;

    // 洗车单时用到的
    private int payWay; // 付款时用到，0未结算，1结算
    /**
     * Cleared whenever a new photo is taken, so a non-empty carImageUrl with an empty uploadedUrl
     * means the photo must be uploaded before the order can be created.
     */
    private String uploadedUrl; // 上传后服务器返回的图片url
    // 车身图片url
    private String carImageUrl;

    // 支付方式
    private List<WashCar.WashCarChoose> paymentChoices;
    /**
     * Built once in showPaymentChoice and reused; dismissListener and the back key close it.
     */
    private PopupWindow paymentChoicePopup;
    /**
     * -1 marks member payment. The value comes from the record in showWashCar, or from a tap in
     * the payment popup, which sets it before the user confirms.
     */
    private int paymentId; // 支付方式id
    private String paymentName; // 支付方式

    // 会员数据
    private List<MemberCoupon> availableCoupons;
    /**
     * Filled together with availableCoupons by showCoupons; showMemberCoupons lists these rows
     * under a header after the available ones.
     */
    private List<MemberCoupon> unavailableCoupons;
    /**
     * Copied from the card in showBillSummary only when the card has a non-zero id and is
     * available; showBalancePayment compares it with the price.
     */
    private double balance; // 会员的余额

    // 优惠卷使用的面板
    private PopupWindow couponPopup;
    /**
     * These views belong to couponPopup and are assigned when that popup is first built, then
     * refilled for each coupon opened.
     */
    private TextView couponTitleText;
    private TextView couponExplanationText;
    private TextView couponExpireText;
    private TextView useCountLabel;
    private EditText useCountEdit;

    /**
     * The divider is hidden for combo coupons; discountEdit accepts input only for type 2 coupons
     * and is trimmed to two decimals as the user types.
     */
    private View amountDivider;
    private EditText discountEdit;

    // 当前选中的优惠卷信息
    private MemberCoupon selectedCoupon;

    // 会员卡使用的面板
    private PopupWindow discountCardPopup;
    /**
     * Views of the card popup, assigned when it is first built. selectedCheckImage points at
     * whichever checkbox currently shows the on state, so a new choice can switch the old one off
     * without scanning the rows.
     */
    private LinearLayout cardChoiceContainer;
    private LinearLayout discountCardContainer;
    private ImageView cardCheckImage;
    private ImageView selectedCheckImage;

    // 0表示使用会员卡，1表示什么都不选
    private int cardSelectMode = 1;

    // 当付款方式选择二维码时用到
    private PopupWindow payQrPopup;
    /**
     * Views of the QR payment popup; qrResult is replaced on each showQrPayment call so the detail
     * button opens the latest order.
     */
    private ImageView qrImage;
    private TextView qrAmountText;
    private AddOrderResult qrResult;

    /**
     * Reset on every bill summary and refilled only from a usable card, then passed unchanged to
     * createOrder.
     */
    private String discountDescription;
    /**
     * 0 until something is picked, 1 for balance, 2 for coupons; set by the radio group, and
     * forced to 2 by showBillSummary when there is no card or the card id is 0.
     */
    private int paymentMode;

    /**
     * Shared by the close buttons of the payment popup; it closes the popup without applying the
     * tapped choice.
     */
    private View.OnClickListener dismissListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (paymentChoicePopup != null && paymentChoicePopup.isShowing()) {
                paymentChoicePopup.dismiss();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wash;
    }

    @Override
    protected WashPresenter initPresenter() {
        return new WashPresenter(this);
    }

    /**
     * Request code 0 carries a scanned licence, 2 a picked province, and 3 is the result screen
     * started from showOrderCreated. For codes 0 and 2 the plate fragment is told whether member
     * payment (-1) is active.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    provinceFragment.applyScannedLicense(data, paymentId == -1);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    String province = data.getStringExtra("province");
                    provinceFragment.setProvince(province, paymentId == -1);
                }
                break;
            case 3:
                // Result code 2 from the result screen is passed on as RESULT_OK; whatever the
                // result, this screen then closes.
                if(resultCode == 2) {
                    setResult(RESULT_OK);
                }

                finish();
                break;
            default:
        }
    }

    /**
     * The three fragments are placed in one transaction, and the plate fragment receives this
     * activity's launch extras. Helpers are set before commit, which runs asynchronously, so they
     * are in place before the fragments start.
     */
    @Override
    public void initView() {
        initActionBar("洗车单");
        showLeftBtn();

        this.workerFragment = new WashWorkerFragment();
        this.provinceFragment = new WashProvinceChooseFragment();
        this.priceFragment = new PriceChooseFragment();
        this.provinceFragment.setArguments(mIntent.getExtras());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.wash_car_frame_layout, workerFragment);
        transaction.replace(R.id.wash_province_frame_layout, provinceFragment);

        transaction.replace(R.id.wash_service_frame_layout, priceFragment);

        provinceFragment.setChooseHelper(this);

        priceFragment.setHelper(this);
        transaction.commit();
        // Each switch between balance and coupons records the mode and asks for a fresh member
        // price. Checking a button from code, as showCoupons does, also fires this listener when
        // the checked button changes.
        mMemberPaymentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.balance:
                        paymentMode = 1;
                        requestPrice();

                        break;
                    case R.id.members_volume:
                        paymentMode = 2;
                        requestPrice();

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Closes the progress indicator opened by showProgress.
     */
    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    /**
     * Asks for member payment data for the chosen plate with the current service and price; unlike
     * onPriceChanged, it does this whatever payment id is selected.
     */
    @Override
    public void onProvinceChosen(String plate) {
        mPresenter.requestMemberPaymentWithCard(plate, priceFragment.getSelectedId(), priceFragment.getSelectedPrice(), true);
    }

    /**
     * Stores both lists, then picks a panel. Mode 1 shows the balance panel. Mode 2 shows coupon
     * rows only when either list has entries. With no mode yet, empty or null lists on both sides
     * fall back to balance; otherwise coupons are shown. For example, with mode 0, no available
     * coupons and one unavailable one, the coupon radio is checked and that coupon is listed.
     */
    @Override
    public void showCoupons(List<MemberCoupon> available, List<MemberCoupon> unavailable) {
        availableCoupons = available;
        unavailableCoupons = unavailable;
        if (paymentMode == 1) {
            mBalance.setChecked(true);
            showBalancePayment();
        } else if (paymentMode == 2) { // 优惠卷支付模式
            mMembersVolume.setChecked(true);
            if (availableCoupons != null && availableCoupons.size() > 0) {
                showMemberCoupons();
            } else if (unavailableCoupons != null && unavailableCoupons.size() > 0) {
                showMemberCoupons();
            }
            updateCouponTip();
        } else { // 没有使用任何支付方式
            // Both lists must be null or empty to reach the balance fallback; one entry in either
            // list leads to the coupon panel below.
            if (available == null || available.size() <= 0) {
                if (unavailable == null || unavailable.size() <= 0) {
                    // 如果没有任何可用的优惠卷，则选择余额支付
                    mBalance.setChecked(true);
                    showBalancePayment();
                    return;
                }
            }
            mMembersVolume.setChecked(true);
            showMemberCoupons();
            updateCouponTip();
        }
    }

    /**
     * Rebuilds the coupon list from scratch: old rows are removed, one row is added per available
     * coupon, then, if there are unavailable coupons, a header showing memberMobile followed by
     * their rows. Each row carries its coupon as tag, and only coupons flagged available get a
     * click that opens the use popup.
     */
    private void showMemberCoupons() {
        mMemberVolumeLayout.removeAllViews();
        for (MemberCoupon memberCoupon : availableCoupons) {
            View view = View.inflate(WashActivity.this, R.layout.item_use_coupon, null);
            final TextView useAmount = (TextView) view.findViewById(R.id.discount_amount);
            TextView priceBean = (TextView) view.findViewById(R.id.price_bean_explanation_tv);
            view.setTag(memberCoupon);
            ConstraintLayout relativeLayout = (ConstraintLayout) view.findViewById(R.id.left_layout);
            relativeLayout.setBackgroundResource(memberCoupon.available ? R.drawable.shape_relationship_coupon_left : R.drawable.shape_non_available_coupon_left);
            if (memberCoupon.available) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof MemberCoupon) {
                            MemberCoupon memberCoupon = (MemberCoupon) v.getTag();
                            showCouponUsePopup(v, memberCoupon);
                        }
                    }
                });
                setCouponUseText(useAmount, memberCoupon);
                useAmount.setTextColor(Color.parseColor("#fd7274"));
                priceBean.setTextColor(getResources().getColor(R.color.gold));
            } else {
                // A coupon from the available list that is itself flagged unavailable is dropped
                // from the presenter's selected coupons, matched by account coupon id or by combo
                // id; a zero id never counts as a match. The iterator's remove keeps the loop
                // valid while deleting.
                Iterator<MemberCoupon> iterator = mPresenter.selectedCoupons.iterator();
                while (iterator.hasNext()) {
                    MemberCoupon coupon = iterator.next();
                    if ((coupon.accountCouponId != 0 && coupon.accountCouponId == memberCoupon.accountCouponId) || (coupon.comboId != 0 && coupon.comboId == memberCoupon.comboId)) {
                        iterator.remove();
                    }
                }
                useAmount.setTextColor(getResources().getColor(R.color.pCar));
                priceBean.setTextColor(getResources().getColor(R.color.pCar));
                priceBean.setBackgroundResource(R.drawable.shape_coupon_disable_back);
            }
            // Combo rows show the explanation and the service count, such as X3 for a count of 3.
            // Other rows show, by type, a discount such as 8折 for discount 8, an amount such as
            // ￥20元, or 通用 for type 2. Type 2 keeps the label background; other type values leave
            // the label text as inflated.
            if (memberCoupon.isCombo) { // 如果是计次
                TextView priceBeanService = (TextView) view.findViewById(R.id.price_bean_service_tv);
                TextView priceBeanDetail = (TextView) view.findViewById(R.id.price_bean_detail_tv);
                priceBeanDetail.setVisibility(View.VISIBLE);
                priceBeanService.setVisibility(View.VISIBLE);
                priceBeanDetail.setText(memberCoupon.explanation);
                priceBeanService.setText(String.format("X%s", memberCoupon.serviceCount));
                priceBean.setText("计次");
            } else {
                switch (memberCoupon.type) {
                    case 0:
                        priceBean.setBackground(null);
                        priceBean.setText(String.format("%s折", memberCoupon.discount));
                        break;
                    case 1:
                        priceBean.setBackground(null);
                        priceBean.setText(String.format("￥%s元", memberCoupon.couponAmount));
                        break;
                    case 2:
                        priceBean.setText("通用");
                }
            }
            TextView couponTitle = (TextView) view.findViewById(R.id.coupon_title_tv);
            couponTitle.setText(memberCoupon.name);
            TextView hasActiveTime = (TextView) view.findViewById(R.id.has_active_time_tv);
            hasActiveTime.setText(String.format("有效期：%s", memberCoupon.expireTimeFormat));
            mMemberVolumeLayout.addView(view);
        }
        // These rows follow the same styling as above but do not show the combo explanation text
        // and do not touch the presenter's selected coupons.
        if (unavailableCoupons != null && unavailableCoupons.size() > 0) {
            View header = View.inflate(this, R.layout.item_order_coupon_relation_header, null);
            TextView plateNumber = (TextView) header.findViewById(R.id.plate_number);
            plateNumber.setText(mPresenter.memberMobile);
            mMemberVolumeLayout.addView(header);
            for (MemberCoupon memberCoupon : unavailableCoupons) {
                View view = View.inflate(WashActivity.this, R.layout.item_use_coupon, null);
                final TextView useAmount = (TextView) view.findViewById(R.id.discount_amount);
                TextView priceBean = (TextView) view.findViewById(R.id.price_bean_explanation_tv);
                view.setTag(memberCoupon);
                View relativeLayout = view.findViewById(R.id.left_layout);
                relativeLayout.setBackgroundResource(memberCoupon.available ? R.drawable.shape_relationship_coupon_left : R.drawable.shape_non_available_coupon_left);
                if (memberCoupon.available) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof MemberCoupon) {
                                MemberCoupon memberCoupon = (MemberCoupon) v.getTag();
                                showCouponUsePopup(v, memberCoupon);
                            }
                        }
                    });
                    setCouponUseText(useAmount, memberCoupon);
                    useAmount.setTextColor(Color.parseColor("#fd7274"));
                    priceBean.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    useAmount.setTextColor(getResources().getColor(R.color.pCar));
                    priceBean.setTextColor(getResources().getColor(R.color.pCar));
                    priceBean.setBackgroundResource(R.drawable.shape_coupon_disable_back);
                }
                if (memberCoupon.isCombo) { // 如果是计次
                    TextView priceBeanService = (TextView) view.findViewById(R.id.price_bean_service_tv);
                    priceBeanService.setVisibility(View.VISIBLE);
                    priceBeanService.setText(String.format("X%s", memberCoupon.serviceCount));
                    priceBean.setText("计次");
                } else {
                    switch (memberCoupon.type) {
                        case 0:
                            priceBean.setBackground(null);
                            priceBean.setText(String.format("%s折", memberCoupon.discount));
                            break;
                        case 1:
                            priceBean.setBackground(null);
                            priceBean.setText(String.format("￥%s元", memberCoupon.couponAmount));
                            break;
                        case 2:
                            priceBean.setText("通用");
                    }
                }
                TextView couponTitle = (TextView) view.findViewById(R.id.coupon_title_tv);
                couponTitle.setText(memberCoupon.name);
                TextView hasActiveTime = (TextView) view.findViewById(R.id.has_active_time_tv);
                hasActiveTime.setText(String.format("有效期：%s", memberCoupon.expireTimeFormat));
                mMemberVolumeLayout.addView(view);
            }
        }
    }

    /**
     * The amount panel is hidden in coupon mode; the tip replaces the coupon list only when both
     * lists are null or empty.
     */
    private void updateCouponTip() {
        mMemberAmountLayout.setVisibility(View.GONE);
        if ((availableCoupons != null && availableCoupons.size() > 0) || (unavailableCoupons != null && unavailableCoupons.size() > 0)) {
            mMemberVolumeLayout.setVisibility(View.VISIBLE);
            mTipText.setVisibility(View.GONE);
        } else {
            mMemberVolumeLayout.setVisibility(View.GONE);
            mTipText.setVisibility(View.VISIBLE);
            mTipText.setText("该账户暂时没有优惠券哦~");
        }
    }

    /**
     * An unselected coupon shows 立刻 使用 on two lines. A selected one shows its deduction; a combo
     * also shows the count and unit, so useCount 2 with discountAmount 30 reads 使用2 plus the unit,
     * then 抵扣30.0元 on the next line.
     */
    private void setCouponUseText(TextView textView, MemberCoupon memberCoupon) {
        textView.setText(memberCoupon.isSelected
                ? memberCoupon.isCombo
                ? String.format(Locale.CHINA, "使用%s%s%n抵扣%s元", memberCoupon.useCount, memberCoupon.relUnit, String.valueOf(memberCoupon.discountAmount))
                : String.format("抵扣%s元", String.valueOf(memberCoupon.discountAmount))
                : "立刻\n使用");
    }

    /**
     * The popup is created on first use in showCouponUsePopup, the only place this activity sends
     * selectCoupon from.
     */
    @Override
    public void onCouponSelected() {
        couponPopup.dismiss();
    }

    /**
     * A new dialog is built only when none is showing, so a message that arrives while one is open
     * is not displayed. Resend queries couponSearchText again, and the entered code goes to
     * verifyCode.
     */
    @Override
    public void showQueryResult(String message) {
        if (verificationDialog == null || !verificationDialog.isShowing()) {
            verificationDialog = new VerificationCodeDialog(this);
            verificationDialog.setContent(message);
            verificationDialog.setCallback(new VerificationCodeDialog.VerificationCodeCallback() {
                @Override
                public void onSendCode() {
                    mPresenter.queryPlateInfo(couponSearchText);
                }

                @Override
                public void onCodeInput(String code) {
                    mPresenter.verifyCode(code);
                }
            });
            verificationDialog.show();
        }
    }

    @Override
    public void showError() {
        // Assumes showQueryResult already ran; verificationDialog is otherwise null here.
        AppUtil.showToast("验证码错误");
        verificationDialog.dismiss();
    }

    @Override
    public void showOrderSettlement(String settlementId) {
        // The code is right: the dialog closes and the member's cards arrive in showDiscountCards.
        verificationDialog.dismiss();
    }

    /**
     * Flag 2 with payWay 0 leads to QR payment; every other case opens the result screen with
     * request code 3, read back in onActivityResult. For example, flag 2 after the balance charge
     * button (payWay 1) still opens the result screen.
     */
    @Override
    public void showOrderCreated(AddOrderResult result) {
        if (result.getFlag() != 2 || payWay == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", result.getOrderId());
            bundle.putFloat("price", priceFragment.getSelectedPrice());
            bundle.putString("license", provinceFragment.getLicense());
            bundle.putString("name", workerFragment.getWorkerName());
            ActivityUtil.launchWashCarResult(thisActivity, 3, bundle);
        } else {
            // 显示二维码支付
            showQrPayment(result, result.getPayAmount());
        }
    }

    /**
     * Card presence sets cardSelectMode and tells the presenter whether the card discount applies.
     * mMemberInfo stays visible only when hidden is true. A card with a non-zero id that is
     * available supplies balance and discountDescription; otherwise its nonAvailableStr is shown
     * as the tip. With no card, or a card whose id is 0, the balance radio is hidden and
     * paymentMode is set to 2.
     */
    @Override
    public void showBillSummary(ConfirmBillCoupon.DiscountCard card, double discount, double benefit, boolean hidden) {
        mMemberInfo.setVisibility(View.VISIBLE);
        mTipText.setVisibility(View.GONE);
        cardSelectMode = card != null ? 0 : 1;
        mPresenter.setUseCardDiscount(cardSelectMode == 0);
        mMemberCardDiscountText.setText(mPresenter.getCardTypeDiscountStr());
        mMemberCardBenefitText.setText(String.format(Locale.CHINA, "%.2f", benefit));
        mMemberPriceText.setText(String.format(Locale.CHINA, "%.2f", discount));
        if (!hidden) {
            mMemberInfo.setVisibility(View.GONE);
        }

        discountDescription = null;
        mBalance.setVisibility(card != null ? View.VISIBLE : View.GONE);
        if (card == null) {
            paymentMode = 2;
        }
        mMemberCardDiscountLayout.setVisibility(View.VISIBLE);
        mMemberCardText.setText("");
        if (card != null) {
            mMemberCardText.setText(card.cardNumber);
            mPresenter.cardMemberId = card.cardId;
            if (card.cardId != 0 && card.available) {
                balance = card.balance;
                discountDescription = card.discountDescription;

            } else {
                mTipText.setVisibility(View.VISIBLE);
                mTipText.setText(card.nonAvailableStr);
            }

            mBalance.setVisibility(card.cardId == 0 ? View.GONE : View.VISIBLE);
            if (card.cardId == 0) {
                paymentMode = 2;
            }
        }
    }

    // 选择使用余额支付的面板
    private void showBalancePayment() {
        mMemberVolumeLayout.setVisibility(View.GONE);
        mMemberAmountLayout.setVisibility(View.VISIBLE);
        mMemberAmountText.setText(String.format(Locale.CHINA, "%.2f", balance));
        if (!TextUtils.isEmpty(mMemberCardBenefitText.getText()) && balance >= (priceFragment.getSelectedPrice() - Float.valueOf(mMemberCardBenefitText.getText().toString()))) {
            mMemberSurplusTextLayout.setVisibility(View.VISIBLE);
            mMemberPriceLayout.setVisibility(View.VISIBLE);
            mMemberSurplusText.setText(String.format(Locale.CHINA, "%.2f", balance - priceFragment.getSelectedPrice() + Float.valueOf(mMemberCardBenefitText.getText().toString())));
            mTipText.setVisibility(View.GONE);
        } else {
            mMemberSurplusTextLayout.setVisibility(View.GONE);
            mTipText.setVisibility(View.VISIBLE);
            mTipText.setText("余额不足，赶快充值哦~");
        }
    }

    // 隐藏会员卡的容器
    public void hideCardContainer() {
        discountCardContainer.setVisibility(View.GONE);
    }

    // 清除当前会员卡的选择状态
    @Override
    public void onInputChanged() {
        mPresenter.cardMemberId = null;
        mPresenter.memberMobile = null;
        if (discountCardContainer != null) {
            discountCardContainer.setVisibility(View.GONE);
            discountCardContainer.removeAllViews();
        }
    }

    /**
     * Fills the fragments from the record: preset prices, then the worker list, whose frame and
     * divider are shown only when managers exist, then service prices. isAddPrice opens the price
     * edit popup; otherwise the preset list is applied as saved. An empty payment list removes the
     * pay text's icon and makes it unclickable.
     */
    @Override
    public void showWashCar(WashCar record) {

        priceFragment.setPresetPrices(record.shopServiceInfoList);
        mWashCarFrameLayout.setVisibility(record.shopManagerList != null && record.shopManagerList.size() > 0 ? View.VISIBLE : View.GONE);
        mFrameLayoutLine.setVisibility(record.shopManagerList != null && record.shopManagerList.size() > 0 ? View.VISIBLE : View.GONE);
        workerFragment.setWorkers(record.shopManagerList, record.shopManager);

        paymentChoices = record.paymentList;
        if (paymentChoices == null || paymentChoices.isEmpty()) {
            mPayText.setCompoundDrawables(null, null, null, null);
            mPayText.setClickable(false);
        }
        priceFragment.setServicePrices(record.shopServiceVOList);
        if (record.isAddPrice) {
            priceFragment.showPriceEditPopup();
        } else {
            priceFragment.onPricesSaved(record.shopServiceInfoList);
        }

        //最上方的 支付方式
        if (record.payment != null) {
            mPayText.setText(record.payment.name);
            mPayText.setTag(record.payment.id);
            paymentId = record.payment.id;
            // Payment id -1 is the member payment: it shows the member block, resets coupon
            // selection and looks up the member by plate. Any other id clears member state. Note
            // that paymentId is set here from the record and again in showPaymentChoice.
            if (record.payment.id == -1) {
                mMemberLayout.setVisibility(View.VISIBLE);
                mPresenter.selectedCoupons = new ArrayList<>();
                provinceFragment.queryPlate();
            } else {
                mPresenter.cardMemberId = null;
                mPresenter.memberMobile = null;
                mMemberInfo.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Lists the cards found by a search inside the card popup, replacing earlier results. A card
     * the server marks selected becomes the presenter's card and mobile and takes over the on
     * checkbox. A tap picks that card by its index tag and sets cardSelectMode to 0, which takes
     * effect when the popup's confirm is pressed.
     */
    @Override
    public void showDiscountCards(List<ConfirmBillCoupon.DiscountCard> cards) {
        discountCardContainer.setVisibility(View.VISIBLE);
        discountCardContainer.removeAllViews();
        for (int i = 0; i < cards.size(); i++) {
            final ConfirmBillCoupon.DiscountCard card = cards.get(i);
            View view = View.inflate(WashActivity.this, R.layout.item_discount_card_choice, null);
            final LinearLayout cardLayout = (LinearLayout) view.findViewById(R.id.card_layout);
            final ImageView cardImage = (ImageView) view.findViewById(R.id.card_selection);
            cardImage.setImageResource(card.selected ? R.drawable.ic_checkbox_min_on : R.drawable.ic_checkbox_min_off);
            if(card.selected) {
                mPresenter.cardMemberId = card.cardId;
                mPresenter.memberMobile = card.mobile;
                if(selectedCheckImage != null) {
                    selectedCheckImage.setImageResource(R.drawable.ic_checkbox_min_off);
                }

                selectedCheckImage = cardImage;
            }

            TextView cardName = (TextView) view.findViewById(R.id.card_name_tv);
            cardName.setText(String.format("%1$s %2$s", card.customerName, card.mobile));
            TextView discount = (TextView) view.findViewById(R.id.discount_content_tv);
            discount.setText(card.discountDescription);
            cardLayout.setTag(i);
            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.cardMemberId = cards.get((Integer) v.getTag()).cardId;
                    mPresenter.memberMobile = cards.get((Integer) v.getTag()).mobile;
                    if(selectedCheckImage != null) {
                        selectedCheckImage.setImageResource(R.drawable.ic_checkbox_min_off);
                    }

                    final ImageView checkBox = (ImageView) v.findViewById(R.id.card_selection);
                    checkBox.setImageResource(R.drawable.ic_checkbox_min_on);
                    selectedCheckImage = checkBox;
                    cardSelectMode = 0;
                }
            });
            discountCardContainer.addView(view);
        }
    }

    /**
     * Shown in the shared tip text, which other member callbacks also overwrite.
     */
    @Override
    public void showNoCardAvailable() {
        mTipText.setVisibility(View.VISIBLE);
        mTipText.setText("该客户暂时没有会员卡和优惠券哦~");
    }

    // 对优惠卷选择后的使用进行设置
    private void showCouponUsePopup(View view, MemberCoupon memberCoupon) {
        if (couponPopup == null) {
            View popup = View.inflate(WashActivity.this, R.layout.item_coupon_use_check, null);
            couponPopup = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            couponTitleText = (TextView) popup.findViewById(R.id.title);
            couponExplanationText = (TextView) popup.findViewById(R.id.content);
            couponExpireText = (TextView) popup.findViewById(R.id.has_active_time_tv);
            useCountLabel = (TextView) popup.findViewById(R.id.price_count_edit_label);
            popup.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty count is treated as 0, and a count of 0 asks for confirmation
                    // before sending, since it means no longer using the coupon. An empty
                    // discount field is treated as 0 as well.
                    String countText = useCountEdit.getText().toString();
                    countText = TextUtils.isEmpty(countText) ? "0" : countText;
                    BigDecimal curCount = new BigDecimal(countText);
                    selectedCoupon.useCount = curCount;
                    String discountText = discountEdit.getText().toString();
                    discountText = TextUtils.isEmpty(discountText) ? "0" : discountText;
                    selectedCoupon.discountAmount = Float.valueOf(discountText);
                    if (curCount.compareTo(BigDecimal.ZERO) > 0) {
                        mPresenter.selectCoupon(priceFragment.getSelectedId(), priceFragment.getSelectedPrice(), selectedCoupon);
                    } else {
                        AppUtil.showConfirmDialog(thisActivity, "是否取消使用该有优惠券", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.selectCoupon(priceFragment.getSelectedId(), priceFragment.getSelectedPrice(), selectedCoupon);
                            }
                        });
                    }
                }
            });
            popup.findViewById(R.id.cancel_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponPopup.dismiss();
                }
            });
            popup.findViewById(R.id.close_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponPopup.dismiss();
                }
            });
            ImageView decreaseImage = (ImageView) popup.findViewById(R.id.decrease_image);
            decreaseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lowers the count by one but not below zero: 1 becomes 0, while 0 or an empty
                    // field stays unchanged.
                    String countText = useCountEdit.getText().toString();
                    countText = TextUtils.isEmpty(countText) ? "0" : countText;
                    BigDecimal curCount = new BigDecimal(countText);
                    if (curCount.compareTo(BigDecimal.ZERO) > 0) {
                        useCountEdit.setText(String.valueOf(curCount.subtract(BigDecimal.ONE)));
                        useCountEdit.setSelection(useCountEdit.getText().length());
                    }
                }
            });

            ImageView increaseImage = (ImageView) popup.findViewById(R.id.increase_image);
            // 加的过程中，如果超过了最大值，要提示
            increaseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Raises the count by one, capped at the coupon's service count. For example,
                    // with serviceCount 3 and text 3, the result 4 exceeds it, so a toast appears
                    // and the text is reset to 3.
                    String countText = useCountEdit.getText().toString();
                    countText = TextUtils.isEmpty(countText) ? "0" : countText;
                    BigDecimal curCount = new BigDecimal(countText);
                    curCount = curCount.add(BigDecimal.ONE);
                    if (curCount.compareTo(selectedCoupon.serviceCount) > 0) {
                        AppUtil.showToast(String.format(Locale.CHINA, "该卡只有%s%s可以使用", selectedCoupon.serviceCount, selectedCoupon.relUnit));
                        useCountEdit.setText(String.valueOf(selectedCoupon.serviceCount));
                    } else {
                        useCountEdit.setText(String.valueOf(curCount));
                    }
                    useCountEdit.setSelection(useCountEdit.getText().length());
                }
            });
            // Assigned after the button listeners above, which is fine because they read it only
            // when clicked.
            useCountEdit = (EditText) popup.findViewById(R.id.price_count_edit);
            useCountEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Clamps typed values: a negative count becomes 0 and one above serviceCount
                // becomes serviceCount with a toast. The setText calls re-enter this watcher, and
                // the second pass finds the value in range.
                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s)) {
                        BigDecimal uceCount = new BigDecimal(s.toString());
                        if (uceCount.compareTo(BigDecimal.ZERO) < 0) {
                            useCountEdit.setText("0");
                        }
                        if (uceCount.compareTo(selectedCoupon.serviceCount) > 0) {
                            useCountEdit.setText(String.valueOf(selectedCoupon.serviceCount));
                            AppUtil.showToast(String.format(selectedCoupon.isCombo ? "该卡只有%s%s可以使用" : "该券只有%s%s可以使用", selectedCoupon.serviceCount, selectedCoupon.relUnit));
                        }
                    }
                }
            });

            // Keeps at most two decimals as the user types. For 12.345 the dot is at index 2, so
            // the cut point is 5, which is less than the length 6, and the text becomes 12.34. The
            // resulting setText re-enters the watcher, which then leaves the text alone.
            discountEdit = (EditText) popup.findViewById(R.id.discount_amount_ed);
            discountEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String content = s.toString();
                    if (content.contains(".")) {
                        int index = content.indexOf(".") + 3;
                        if (index < content.length()) {
                            content = content.substring(0, index);
                            discountEdit.setText(content);
                            discountEdit.setSelection(content.length());
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            amountDivider = popup.findViewById(R.id.amount_divider);
        }
        // selectedCoupon must be set before useCountEdit.setText below, because that call runs the
        // count watcher, which compares against this coupon's service count.
        selectedCoupon = memberCoupon;
        couponTitleText.setText(memberCoupon.name);
        couponExplanationText.setText(selectedCoupon.explanation);
        couponExpireText.setText(selectedCoupon.expireTimeFormat);
        useCountEdit.setText(String.valueOf(selectedCoupon.useCount));
        useCountEdit.setSelection(useCountEdit.getText().length());
        useCountLabel.setText(String.format("使用%s数：", memberCoupon.relUnit));

        // The amount is editable only for type 2; type 1 shows its fixed couponAmount, and other
        // types show the stored discountAmount.
        discountEdit.setEnabled(selectedCoupon.type == 2);
        amountDivider.setVisibility(selectedCoupon.isCombo ? View.GONE : View.VISIBLE);
        if (selectedCoupon.type == 1) {
            discountEdit.setText(String.format(Locale.CHINA, "%.2f", selectedCoupon.couponAmount));
        } else {
            discountEdit.setText(String.format(Locale.CHINA, "%.2f", selectedCoupon.discountAmount));
        }
        // Focusable so the edit fields in the popup receive keyboard input.
        couponPopup.setFocusable(true);
        couponPopup.showAtLocation(view, Gravity.BOTTOM, -1, -1);
    }

    //获取图片
    @Override
    public void onPhotoReady() {
        uploadedUrl = null;
        carImageUrl = getPhotoPath();
        DrawableRequestBuilder<String> stringRequestBuilder = Glide.with(thisActivity).load(carImageUrl);
        stringRequestBuilder.signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).crossFade().into(mCarImg);

    }

    /**
     * Opens the order's settlement details and closes this screen.
     */
    @Override
    public void onPaySuccess(int orderId) {
        ActivityUtil.launchWorkOrderDetailsSettlement(this, false, orderId);
        finish();
    }

    /**
     * mCarImg only supplies the window to attach to; the popup itself belongs to the price
     * fragment.
     */
    @Override
    public void onServicePopupShown() {
        priceFragment.washServicePopup.showAtLocation(mCarImg, Gravity.BOTTOM, -1, -1);
    }

    @Override
    public void onPriceEditRequested() {
        priceFragment.priceEditPopup.showAtLocation(mCarImg, Gravity.CENTER, -1, -1);
    }

    /**
     * Member quotes are requested only while member payment (-1) is selected.
     */
    @Override
    public void onPriceSelected(int discount, float discountPrice) {
        if (paymentId == -1) {
            mPresenter.requestMemberPayment(provinceFragment.getLicense(), discount, discountPrice);
        }
    }

    @Override
    public void onPriceChanged() {
        if (paymentId == -1) {
            requestPrice();
        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    /**
     * Resumes the submit that started the upload, using the payWay set by whichever button was
     * tapped and the URL just returned.
     */
    @Override
    public void handleUploadEntity(UploadEntity uploadEntity) {
        uploadedUrl = uploadEntity.url;
        mPresenter.createOrder(provinceFragment.getLicense(), uploadedUrl, priceFragment.getSelectedId(), priceFragment.getSelectedPrice(), workerFragment.getSelectedWorker(), mPayText.getTag(), mPayText.getText().toString(), payWay, mMembersVolume.isChecked(), discountDescription, paymentId == -1, mRemarkEditText.getText().toString());
    }

    /**
     * Submit and balance charge differ only in payWay, 0 or 1. If a photo was taken but not yet
     * uploaded, the upload runs first and the order is created in handleUploadEntity; otherwise
     * the order is created at once, with a null image URL when no photo was taken. The pay text's
     * tag holds the payment id as an Integer.
     */
    @OnClick({R.id.car_img, R.id.pay_layout, R.id.submit_btn, R.id.balance_charge_btn, R.id.member_card_discount_text})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_img: // 车身图片点击
                showDefaultPickDialog();
                break;
            case R.id.pay_layout: // 支付方式选择
                showPaymentChoice();
                break;
            case R.id.submit_btn: // 洗车单提交
                TrackUtil.trackEvent(Constants.WASH_ORDER_BUTTON);
                payWay = 0;
                if (!TextUtils.isEmpty(carImageUrl) && TextUtils.isEmpty(uploadedUrl)) {
                    uploadPhoto();
                } else {
                    mPresenter.createOrder(provinceFragment.getLicense(), uploadedUrl, priceFragment.getSelectedId(), priceFragment.getSelectedPrice(), workerFragment.getSelectedWorker(), mPayText.getTag(), mPayText.getText().toString(), payWay, mMembersVolume.isChecked(), discountDescription, paymentId == -1, mRemarkEditText.getText().toString());
                }
                break;
            case R.id.balance_charge_btn: // 余额直接支付
                TrackUtil.trackEvent(Constants.WASH_ORDER_DEBITED_BUTTON);
                payWay = 1;
                if (!TextUtils.isEmpty(carImageUrl) && TextUtils.isEmpty(uploadedUrl)) {
                    uploadPhoto();
                } else {
                    mPresenter.createOrder(provinceFragment.getLicense(), uploadedUrl, priceFragment.getSelectedId(), priceFragment.getSelectedPrice(), workerFragment.getSelectedWorker(), mPayText.getTag(), mPayText.getText().toString(), payWay, mMembersVolume.isChecked(), discountDescription, paymentId == -1, mRemarkEditText.getText().toString());
                }
                break;
            case R.id.member_card_discount_text:
                showDiscountCardPopup(mPresenter.discountCards);
                break;
            default:
                break;
        }
    }

    /**
     * The popup is built once. Its search button queries by plate and saves the text for resends.
     * Not use card clears the presenter's card and mobile. Confirm applies cardSelectMode to the
     * presenter, requests a new price and closes. The card rows are rebuilt on every opening from
     * the given list, with checkboxes taken from each card's selected flag.
     */
    private void showDiscountCardPopup(final List<ConfirmBillCoupon.DiscountCard> cards) {
        if (discountCardPopup == null) {
            View view = View.inflate(WashActivity.this, R.layout.pop_use_discount_card, null);

            view.findViewById(R.id.input_layout).setVisibility(View.GONE);
            discountCardPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout notUseCard = (LinearLayout) view.findViewById(R.id.not_use_card);
            cardChoiceContainer = (LinearLayout) view.findViewById(R.id.card_layout);
            discountCardContainer = (LinearLayout) view.findViewById(R.id.container_ll);
            TextView confirm = (TextView) view.findViewById(R.id.confirm_bt);
            final EditText searchEdit = (EditText) view.findViewById(R.id.plate_number);
            cardCheckImage = (ImageView) view.findViewById(R.id.not_use_card_selection);
            // The initial check on the no-card option follows cardSelectMode only when the popup
            // is first built; later changes are made by the click handlers.
            cardCheckImage.setImageResource(cardSelectMode == 0 ? R.drawable.ic_checkbox_min_off : R.drawable.ic_checkbox_min_on);
            if(cardSelectMode == 1) {
                selectedCheckImage = cardCheckImage;
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    discountCardPopup.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponSearchText = searchEdit.getText().toString().trim();
                    mPresenter.queryPlateInfo(searchEdit.getText().toString().trim());
                }
            });
            notUseCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mPresenter.cardMemberId = null;
                    mPresenter.memberMobile = null;
                    if(selectedCheckImage != null) {
                        selectedCheckImage.setImageResource(R.drawable.ic_checkbox_min_off);
                    }

                    cardCheckImage.setImageResource(R.drawable.ic_checkbox_min_on);
                    selectedCheckImage = cardCheckImage;
                    cardSelectMode = 1;
                }
            });
            view.findViewById(R.id.cancel_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    discountCardPopup.dismiss();
                }
            });
            view.findViewById(R.id.close_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    discountCardPopup.dismiss();
                }
            });

            view.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.setUseCardDiscount(cardSelectMode == 0);
                    requestPrice();
                    discountCardPopup.dismiss();
                }
            });
        }
        cardChoiceContainer.removeAllViews();
        if (cards != null && cards.size() > 0) {
            for (int i = 0; i < cards.size(); i++) {
                final int cardIndex = i;
                final ConfirmBillCoupon.DiscountCard card = cards.get(i);
                View child = View.inflate(WashActivity.this, R.layout.item_discount_card_choice, null);
                final ImageView cardImage = (ImageView) child.findViewById(R.id.card_selection);
                cardImage.setImageResource(card.selected ? R.drawable.ic_checkbox_min_on : R.drawable.ic_checkbox_min_off);
                if(card.selected) {
                    if(selectedCheckImage != null) {
                        selectedCheckImage.setImageResource(R.drawable.ic_checkbox_min_off);
                    }
                    selectedCheckImage = cardImage;
                }
                LinearLayout cardLayout = (LinearLayout) child.findViewById(R.id.card_layout);
                TextView cardName = (TextView) child.findViewById(R.id.card_name_tv);
                cardName.setText(String.format("%1$s %2$s", card.customerName, card.mobile));
                TextView discount = (TextView) child.findViewById(R.id.discount_content_tv);
                discount.setText(card.cardTypeDiscountStr);
                cardLayout.setTag(cardIndex);
                cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the search results in showDiscountCards, choosing a card here
                        // clears memberMobile and keeps only the card id.
                        mPresenter.cardMemberId = cards.get((Integer) v.getTag()).cardId;
                        mPresenter.memberMobile = null;
                        if(selectedCheckImage != null) {
                            selectedCheckImage.setImageResource(R.drawable.ic_checkbox_min_off);
                        }

                        final ImageView cardImage = (ImageView) v.findViewById(R.id.card_selection);
                        cardImage.setImageResource(R.drawable.ic_checkbox_min_on);
                        selectedCheckImage = cardImage;
                        cardSelectMode = 0;
                    }
                });
                cardChoiceContainer.addView(child);

            }
        }
        discountCardPopup.setFocusable(true);
        // Gives the popup a transparent, non-null background, which PopupWindow needs on older
        // Android releases to react to outside touches.
        discountCardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        discountCardPopup.showAtLocation(mCarImg, Gravity.BOTTOM, -1, -1);
    }

    /**
     * Hides the soft keyboard first so the refreshed panel is not covered. It is called by the
     * payment radio group, the card popup's confirm and price changes in member mode.
     */
    private void requestPrice() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        mPresenter.requestMemberPayment(provinceFragment.getLicense(), priceFragment.getSelectedId(), priceFragment.getSelectedPrice());
    }

    // 选择付款方式
    private void showPaymentChoice() {
        if (paymentChoicePopup == null) {
            View view = View.inflate(thisActivity, R.layout.pop_pay_item_choose, null);
            ListRecyclerView lv = (ListRecyclerView) view.findViewById(R.id.list);
            paymentAdapter = new WashCarChooseAdapter();
            paymentAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    WashCar.WashCarChoose choose = paymentAdapter.getData().get(position);
                    if (!choose.isSelected) {
                        for (WashCar.WashCarChoose i : paymentAdapter.getData()) {
                            i.isSelected = false;
                        }
                        choose.isSelected = true;
                        paymentName = choose.name;
                        paymentId = choose.id;
                    }
                    paymentAdapter.notifyDataSetChanged();
                }
            });
            lv.setAdapter(paymentAdapter);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText("请选择支付方式");
            view.findViewById(R.id.cancel_image).setOnClickListener(dismissListener);
            view.findViewById(R.id.close_ll).setOnClickListener(dismissListener);
            view.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentChoicePopup.dismiss();
                    mPayText.setText(paymentName);
                    mPayText.setTag(paymentId);
                    mMemberLayout.setVisibility(paymentId == -1 ? View.VISIBLE : View.GONE);
                    if (paymentId == -1) {//会员卡
                        mPresenter.selectedCoupons = new ArrayList<>();
                        provinceFragment.enableMemberSearch();
                    } else {
                        mPresenter.cardMemberId = null;
                        mPresenter.memberMobile = null;
                        provinceFragment.disableMemberSearch();
                        mMemberInfo.setVisibility(View.GONE);
                    }
                }
            });
            paymentChoicePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        paymentAdapter.setData(paymentChoices);
        if (paymentAdapter.getData() != null && !paymentAdapter.getData().isEmpty()) {
            for (WashCar.WashCarChoose i : paymentAdapter.getData()) {
                // The tag is unboxed to an int for the comparison; a null tag leaves every row
                // unselected.
                i.isSelected = mPayText.getTag() != null && ((Integer) mPayText.getTag()) == i.id;
            }
        }
        paymentChoicePopup.showAtLocation(mCarImg, Gravity.BOTTOM, -1, -1);
    }

    // 显示二维码支付
    private void showQrPayment(final AddOrderResult result, String amount) {
        qrResult = result;
        if (payQrPopup == null) {
            View view = View.inflate(thisActivity, R.layout.item_qr_payment, null);
            qrImage = (ImageView) view.findViewById(R.id.qr_image);
            qrAmountText = (TextView) view.findViewById(R.id.qr_amount_text);
            view.findViewById(R.id.check_order_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only while the popup is visible; it opens the settlement details for
                    // the latest order and closes this screen.
                    if (payQrPopup != null && payQrPopup.isShowing()) {
                        ActivityUtil.launchWorkOrderDetailsSettlement(thisActivity, false, qrResult.getOrderId());
                        payQrPopup.dismiss();
                        finish();
                    }
                }
            });
            payQrPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        Glide.with(this).load(result.getJdPayQRCode()).into(qrImage);
        qrAmountText.setText(String.format("¥%s", amount));
        payQrPopup.showAtLocation(actionBar.getCustomView(), Gravity.TOP, 0, 0);

        mPresenter.pollJdPayResult(result.getOrderId());
    }

    @Override
    public void initData() {
        Umeng.onEvent(this, "100000");
    }

    /**
     * Back first closes the payment popup, then the price edit popup, then the service popup, then
     * leaves plate number entry, in that order; only when none of these applies does the default
     * back handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (paymentChoicePopup != null && paymentChoicePopup.isShowing()) {
                paymentChoicePopup.dismiss();
                return true;
            } else if (priceFragment.priceEditPopup != null && priceFragment.priceEditPopup.isShowing()) {
                priceFragment.priceEditPopup.dismiss();
                return true;
            } else if (priceFragment.washServicePopup != null && priceFragment.washServicePopup.isShowing()) {
                priceFragment.washServicePopup.dismiss();
                return true;
            } else if (provinceFragment.isNumberInputActive()) {
                provinceFragment.clearNumberFocus();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
