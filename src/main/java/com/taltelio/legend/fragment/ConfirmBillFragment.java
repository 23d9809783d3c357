/*
 * Drives the payment-confirmation screen: it shows the order, discount and receivable amounts,
 * lists coupons, and lets the user pick a member discount card or enter a manual discount. Amount
 * and coupon logic live in ConfirmBillPresenter, which receives user actions and answers through
 * the ConfirmBillView callbacks here, such as showAmounts, showCouponPopup and showCardList. Card
 * choice is shared state: click handlers write discountMode, selectedIcon and the presenter's
 * cardId, couponCode, discountCard and cardBalance directly. Both popups are built on first show
 * and reused, and showCardList relies on showDiscountCardPopup having created cardListLayout. An
 * optional helper is told of amount, balance and card-selection changes.
 */
package com.taltelio.legend.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.selroza.acr.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.CardMember;
import com.taltelio.legend.entity.ConfirmBillCoupon.DiscountCard;
import com.taltelio.legend.entity.MemberCoupon;
import com.taltelio.legend.presenter.ConfirmBillPresenter;
import com.taltelio.legend.retrofit.param.TaoqiCouponParam;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.CloseAccountDialog;
import com.taltelio.legend.view.VerificationCodeDialog;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 确认收款
 */
public class ConfirmBillFragment extends BaseFragment<ConfirmBillPresenter> implements ConfirmBillPresenter.ConfirmBillView {

    /**
     * The bound fields are filled by the generated ViewBinder and nulled in its unbind. They are
     * package-private so that class can assign them.
     */
    @Bind(R.id.top_layout)
    View mTopLayout;
    @Bind(R.id.order_amount)
    TextView mOrderAmount;
    @Bind(R.id.discount)
    TextView mDiscount;
    @Bind(R.id.input_discounted_price)
    EditText mInputDiscountedPrice;
    @Bind(R.id.total_preferential_money)
    TextView mTotalPreferentialMoney;
    @Bind(R.id.amount_receivable)
    TextView mAmountReceivable;
    @Bind(R.id.coupon_payment_layout)
    LinearLayout mCouponPaymentLayout;
    @Bind(R.id.input_remark)
    EditText mInputRemark;
    @Bind(R.id.member_card_layout)
    LinearLayout mMemberCardLayout;
    @Bind(R.id.submit_member_card_discount_btn)
    TextView mSubmitMemberCardDiscountBtn;
    /**
     * Set by the two close-account dialog callbacks just before confirmBill. showBillConfirmed
     * reads it to choose between opening the settle-account screen (true) and finishing with
     * RESULT_OK (false).
     */
    private boolean navigateOnFinish;
    /**
     * The coupon popup and the text views below are created together on the first
     * showCouponDetailPopup call, then reused for every later coupon.
     */
    private PopupWindow couponPopup;
    private TextView popupTitle, popupExpireText, popupContent, useUnitLabel;
    /**
     * Created on the first showDiscountCardPopup call and kept for reuse, together with
     * cardListLayout, cardContainer and cardSelectIcon.
     */
    public PopupWindow discountCardPopup;
    /**
     * Holds the coupon whose detail popup is open. The popup's submit button, plus button and
     * count watcher read and write it, and each showCouponDetailPopup call reassigns it.
     */
    private MemberCoupon selectedCoupon;
    private EditText useCountInput;
    private EditText discountAmountInput;
    private View comboDivider;
    /**
     * Holds the check image currently drawn as selected in whichever card list was built last.
     * Every selection handler resets it to the unchecked drawable before checking a new one, so
     * only one icon shows as checked.
     */
    private ImageView selectedIcon;
    /**
     * Check icon of the no-discount row. It stands for discountMode 0 and becomes selectedIcon
     * when that row is tapped.
     */
    private ImageView cardSelectIcon;
    /**
     * cardListLayout holds the cards delivered through showCardList, and cardContainer holds the
     * presenter's cardList. Both exist only after the first showDiscountCardPopup call.
     */
    private LinearLayout cardListLayout;
    private LinearLayout cardContainer;
    private VerificationCodeDialog verificationDialog;
    /**
     * Reference number last submitted from the card popup. It is kept so that the verification
     * dialog's send action can submit it again.
     */
    private String inputCode;

    /**
     * Stays null until setHelper is called, and every call site checks it before use.
     */
    private ConfirmBillFragmentHelper helper;

    /**
     * Read by the card popup's submit button to tell the presenter whether a card is in use, and
     * by the popup's first build to decide whether to check the no-discount row.
     */
    private int discountMode = 0; //0： 不使用任何卡 1：使用会员卡

    /**
     * An unselected coupon shows a prompt to use it. A selected one shows its deduction, and a
     * combo coupon also shows the use count and unit on a first line. For example, useCount 2 and
     * discountAmount 30 give a second line of "抵扣30.0元", because String.valueOf of a float keeps
     * one decimal.
     */
    private void bindCouponText(TextView textView, MemberCoupon memberCoupon) {
        String content;
        if (!memberCoupon.isSelected)  {
            content = "立刻\n使用";
        } else {
            float discountAmount = memberCoupon.discountAmount;
            if (memberCoupon.isCombo) {
                content = String.format(Locale.CHINA, "使用%s%s%n抵扣%s元",
                        memberCoupon.useCount, memberCoupon.relUnit, String.valueOf(discountAmount));
            } else {
                content = String.format("抵扣%s元", String.valueOf(discountAmount));
            }
        }
        textView.setText(content);
    }

    /**
     * Inflates one row per coupon and appends it to mCouponPaymentLayout without clearing it
     * first, so callers clear the layout themselves. The coupon is stored as the row's tag so the
     * click listener can recover it.
     */
    private void addCouponViews(List<MemberCoupon> coupons) {
        for (@SuppressWarnings("ForLoopReplaceableByForEach") Iterator<MemberCoupon> iterator = coupons.iterator(); iterator.hasNext(); ) {
            MemberCoupon memberCoupon = iterator.next();
            @SuppressLint("InflateParams")
            View view = View.inflate(getContext(), R.layout.coupon_payment_item, null);
            view.setTag(memberCoupon);
            ConstraintLayout baseLayout = (ConstraintLayout) view.findViewById(R.id.base_layout);
            // An unavailable coupon gets the disabled background and no click listener, so it
            // cannot open the detail popup.
            baseLayout.setBackgroundResource(memberCoupon.available
                    ? R.drawable.selector_coupon_payment_btn
                    : R.drawable.coupon_payment_disable_shape);
            TextView couponDiscount = (TextView) view.findViewById(R.id.coupon_discount);
            TextView couponUnit = (TextView) view.findViewById(R.id.discount);
            // Only available coupons get text from bindCouponText; unavailable rows keep the
            // coupon_discount text from the layout.
            if (memberCoupon.available) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if (tag != null && tag instanceof MemberCoupon) {
                            MemberCoupon memberCoupon = (MemberCoupon) tag;
                            showCouponDetailPopup(v, memberCoupon);
                        }

                    }
                });
                bindCouponText(couponDiscount, memberCoupon);
                couponDiscount.setTextColor(Color.parseColor("#fd7274"));
                couponUnit.setTextColor(getResources().getColor(R.color.mainColor));
            } else {
                couponDiscount.setTextColor(getResources().getColor(R.color.discountTextColor));
                couponUnit.setTextColor(getResources().getColor(R.color.discountTextColor));
                couponUnit.setBackgroundResource(R.drawable.coupon_discount_disable_unit_shape);
            }
            // A combo coupon shows its remaining serviceCount as "X3", its explanation and a
            // counted label. Other coupons are labelled by type: 1 shows a fixed amount, 0 a
            // discount rate and 2 a general label. Any other type leaves the inflated unit text.
            if (memberCoupon.isCombo) {
                TextView couponCount = (TextView) view.findViewById(R.id.coupon_count);
                TextView couponDescription = (TextView) view.findViewById(R.id.coupon_description);
                couponDescription.setVisibility(View.VISIBLE);
                couponCount.setVisibility(View.VISIBLE);
                couponCount.setText(String.format(Locale.CHINA, "X%s", memberCoupon.serviceCount));
                couponDescription.setText(memberCoupon.explanation);
                couponUnit.setText("计次");
            } else {
                switch (memberCoupon.type) {
                    case 1:
                        // Types 1 and 0 clear the unit background, while type 2 keeps it.
                        couponUnit.setBackground(null);
                        couponUnit.setText(String.format("￥%s元", memberCoupon.couponAmount));
                        break;
                    case 0:
                        couponUnit.setBackground(null);
                        // With two decimals and Locale.CHINA, a discount of 8.5 renders as
                        // "8.50折".
                        couponUnit.setText(String.format(Locale.CHINA, "%.2f折", memberCoupon.discount));
                        break;
                    case 2:
                        couponUnit.setText("通用");
                        break;
                }
            }
            TextView couponName = (TextView) view.findViewById(R.id.coupon_name);
            couponName.setText(memberCoupon.name);
            TextView couponExpireTime = (TextView) view.findViewById(R.id.coupon_expire_time);
            couponExpireTime.setText(String.format("有效期：%s", memberCoupon.expireTimeFormat));
            mCouponPaymentLayout.addView(view);
        }
    }

    @Override
    protected ConfirmBillPresenter initPresenter() {
        return new ConfirmBillPresenter(this);
    }


    @OnClick({R.id.confirm_payment_btn, R.id.member_card_layout, R.id.submit_member_card_discount_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_payment_btn:
                Bundle args = getArguments();
                if (args != null) {
                    if (args.getBoolean("isFromWorkOrderDetail", false)) {
                        if (thisActivity != null) {
                            thisActivity.finish();
                        }
                    } else {
                        ActivityUtil.startWorkOrderDetail(thisFragment, true,
                                args.getInt("id"));
                    }
                }
                break;
            case R.id.member_card_layout:
                showDiscountCardPopup();
                break;
            case R.id.submit_member_card_discount_btn:
                // A disabled input means a discount is already applied (showDiscountAmount
                // disables it and relabels the button). Clearing the text first makes this tap
                // send an empty amount to the presenter instead of the applied one.
                if (!mInputDiscountedPrice.isEnabled()) {
                    mInputDiscountedPrice.setText(null);
                }
                mPresenter.onDiscountAmountChanged(mInputDiscountedPrice.getText().toString());
                break;
        }
    }

    /**
     * The first call inflates the popup and wires all its listeners once; every call then loads
     * memberCoupon into it and shows it. The listeners read selectedCoupon rather than the
     * parameter, because they outlive the first call.
     */
    private void showCouponDetailPopup(View v, final MemberCoupon memberCoupon) {
        if (couponPopup == null) {
            @SuppressLint("InflateParams")
            final View view = View.inflate(getContext(), R.layout.warn_dialog_layout, null);
            couponPopup = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            popupTitle = (TextView) view.findViewById(R.id.title);
            popupContent = (TextView) view.findViewById(R.id.content);
            popupExpireText = (TextView) view.findViewById(R.id.coupon_expire_time);
            useUnitLabel = (TextView) view.findViewById(R.id.use_unit_label);
            View submit = view.findViewById(R.id.submit);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field counts as 0, and unparsable text returns without changing the
                    // coupon. The count and amount are written onto selectedCoupon before it is
                    // toggled. A positive count toggles it directly, while zero or a negative
                    // count first asks for confirmation to stop using the coupon.
                    String text = useCountInput.getText().toString();
                    BigDecimal useCount;
                    float discountAmount;
                    try {
                        useCount = new BigDecimal(TextUtils.isEmpty(text) ? "0" : text);
                        String amount = discountAmountInput.getText().toString();
                        discountAmount = Float.valueOf(TextUtils.isEmpty(amount) ? "0" : amount);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    selectedCoupon.useCount = useCount;
                    selectedCoupon.discountAmount = discountAmount;
                    if (useCount.compareTo(BigDecimal.ZERO) > 0) {
                        mPresenter.toggleCoupon(selectedCoupon);
                    } else {
                        AppUtil.showConfirmDialog(getContext(), "是否取消使用该有优惠券", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.toggleCoupon(selectedCoupon);
                            }
                        });
                    }
                }
            });
            view.findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both side buttons only close the popup, so the edited count and amount are
                    // never written back to the coupon.
                    couponPopup.dismiss();
                }
            });
            view.findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponPopup.dismiss();
                }
            });
            ImageView subUse = (ImageView) view.findViewById(R.id.sub_use);
            subUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = useCountInput.getText().toString();
                    BigDecimal useCount = new BigDecimal(TextUtils.isEmpty(text) ? "0" : text);
                    // Decrements only when the count is at least 1, so the minus button never goes
                    // below 0. For example, 1 becomes 0, while 0.5 is left unchanged.
                    if (useCount.compareTo(BigDecimal.ONE) > 0 || useCount.compareTo(BigDecimal.ONE) == 0) {
                        useCountInput.setText(String.valueOf(useCount.subtract(BigDecimal.ONE)));
                    }
                }
            });
            ImageView addUse = (ImageView) view.findViewById(R.id.add_use);
            addUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = useCountInput.getText().toString();
                    // Adds one and then caps the result at serviceCount with a toast. For example,
                    // serviceCount 3 and text "3" give 4, so the field is set back to 3.
                    BigDecimal useCount = new BigDecimal(TextUtils.isEmpty(text) ? "0" : text).add(BigDecimal.ONE);
                    if (useCount.compareTo(selectedCoupon.serviceCount) > 0) {
                        AppUtil.showToast(String.format(Locale.CHINA, "该卡只有%s%s可以使用", selectedCoupon.serviceCount, selectedCoupon.relUnit));
                        useCountInput.setText(String.valueOf(selectedCoupon.serviceCount));
                    } else {
                        useCountInput.setText(String.valueOf(useCount));
                    }
                }
            });
            useCountInput = (EditText) view.findViewById(R.id.use_count);
            useCountInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clamps typed values: unparsable text becomes "0", and a value above
                    // serviceCount becomes serviceCount with a toast. Each setText here re-enters
                    // this watcher with the clamped text.
                    if (!TextUtils.isEmpty(s)) {
                        BigDecimal count;
                        try {
                            count = new BigDecimal(s.toString());
                        } catch (NumberFormatException e) {
                            useCountInput.setText("0");
                            return;
                        }
                        if (count.compareTo(BigDecimal.ZERO) < 0)
                            useCountInput.setText("0");
                        if (count.compareTo(selectedCoupon.serviceCount) > 0) {
                            useCountInput.setText(String.valueOf(selectedCoupon.serviceCount));
                            AppUtil.showToast(String.format(Locale.CHINA, "该卡只有%1$s%2$s可以使用", selectedCoupon.serviceCount, selectedCoupon.relUnit));
                        }

                    }
                }
            });
            discountAmountInput = (EditText) view.findViewById(R.id.discount_amount);
            //抵扣金额增加小数点最多两位的限制
            discountAmountInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Cuts typed text to two decimals. For example, "12.345" has its point at
                    // index 2; since 2+3=5 is less than length 6, the text becomes "12.34" and the
                    // cursor moves to its end. Text without a point is left alone.
                    String text = s.toString();
                    if (text.contains(".")) {
                        int pointIndex = text.indexOf(".");
                        if (pointIndex + 3 < text.length()) {
                            String changeText = text.substring(0, pointIndex + 3);
                            discountAmountInput.setText(changeText);
                            discountAmountInput.setSelection(changeText.length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            comboDivider = view.findViewById(R.id.div1);
        }
        // Rebinding runs on every call, overwriting whatever the previous coupon left in the
        // inputs.
        selectedCoupon = memberCoupon;
        popupTitle.setText(memberCoupon.name);
        popupContent.setText(selectedCoupon.explanation);
        popupExpireText.setText(selectedCoupon.expireTimeFormat);
        useCountInput.setText(String.valueOf(selectedCoupon.useCount));
        useCountInput.setSelection(useCountInput.getText().length());
        // The divider is hidden for combo coupons and shown for the rest.
        comboDivider.setVisibility(selectedCoupon.isCombo ? View.GONE : View.VISIBLE);
        useUnitLabel.setText(String.format("使用%s数：", memberCoupon.relUnit));
        //仅通用券(type 2)可设置抵扣金额
        discountAmountInput.setEnabled(selectedCoupon.type == 2);
        // Type 1 prefills its face amount; other types prefill the coupon's current
        // discountAmount. Both use two decimals, so 20 becomes "20.00".
        if (selectedCoupon.type == 1) {
            discountAmountInput.setText(String.format(Locale.CHINA, "%.2f", selectedCoupon.couponAmount));
        } else {
            discountAmountInput.setText(String.format(Locale.CHINA, "%.2f", selectedCoupon.discountAmount));
        }
        // Focusable lets the EditTexts inside the popup take keyboard input.
        couponPopup.setFocusable(true);
        couponPopup.showAtLocation(v, Gravity.BOTTOM, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK returned from a launched screen is passed up as RESULT_OK and the host
        // activity finishes; requestCode is not checked.
        if (resultCode == Activity.RESULT_OK) {
            if (thisActivity != null) {
                thisActivity.setResult(Activity.RESULT_OK);
                thisActivity.finish();
            }
        }
    }

    @Override
    public void showTrimmedAmount(String trimmedInput) {
        // Replaces the manual discount text with the presenter's trimmed value and puts the cursor
        // at its end. This setText fires the watcher added in setZhwxMode again.
        mInputDiscountedPrice.setText(trimmedInput);
        mInputDiscountedPrice.setSelection(trimmedInput.length());
    }

    @Override
    public void showCouponPopup(List<MemberCoupon> coupons, List<MemberCoupon> guestCoupons) {
        // Rebuilds the whole coupon list. It clears the layout, adds the first list, and then adds
        // a row showing the presenter's referenceNo followed by the guest coupons, but only when
        // guestCoupons is non-null and non-empty. The coupons list is iterated, so it must not be
        // null.
        mCouponPaymentLayout.removeAllViews();
        addCouponViews(coupons);
        if (guestCoupons != null && guestCoupons.size()>0) {
            @SuppressLint("InflateParams")
            View originView = View.inflate(getContext(), R.layout.coupon_wipe_code, null);
            TextView wipeCodeView = (TextView) originView.findViewById(R.id.reference_no);
            wipeCodeView.setText(mPresenter.referenceNo);
            mCouponPaymentLayout.addView(originView);
            addCouponViews(guestCoupons);
        }
    }


    @Override
    public void showBillConfirmed() {
        // When navigateOnFinish is true, opens the settle-account screen for the "id" argument
        // with the presenter's license; without arguments nothing happens in that branch. When it
        // is false, the activity finishes with RESULT_OK.
        if (navigateOnFinish) {
            Bundle args = getArguments();
            if (args != null) {
                ActivityUtil.startSettleAccount(thisFragment, 0,
                        args.getInt("id"), false, mPresenter.license);
            }
        } else {
            if (thisActivity != null) {
                thisActivity.setResult(Activity.RESULT_OK);
                thisActivity.finish();
            }
        }
    }

    @Override
    public void dismissCouponPopup() {
        // Relies on showCouponDetailPopup having created couponPopup.
        couponPopup.dismiss();
    }

    @Override
    public void dismiss() {
        // Hides the progress indicator from showProgress, then hides the soft keyboard, but only
        // when the activity has a focused view with a window token.
        JDProgress.Companion.dismiss(getActivity());
        if (thisActivity != null && thisActivity.getCurrentFocus() != null &&
                thisActivity.getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) thisActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(thisActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public TaoqiCouponParam createCouponParam() {
        // Uses the same presenter receiveAmount and remark text that confirmBill is given.
        return mPresenter.buildCouponParam(mPresenter.receiveAmount, mInputRemark.getText().toString());
    }

    public CardMember buildMemberCard() {
        CardMember card = new CardMember();
        // Only an isZhwxOrder fills id and guestMobile from the presenter; otherwise an empty
        // CardMember is returned.
        if(mPresenter.isZhwxOrder) {
            card.id = mPresenter.cardId;
            card.guestMobile = mPresenter.couponCode;
        }
        return card;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_fragment_layout;
    }

    @Override
    public void showPaymentInfo(String wipeCode) {
        // No new dialog is built while one is showing, so repeated calls keep the first dialog's
        // content. Its send action resubmits inputCode, and a typed code goes to the presenter for
        // verification.
        if (verificationDialog == null || !verificationDialog.isShowing()) {
            verificationDialog = new VerificationCodeDialog(getActivity());
            verificationDialog.setContent(wipeCode);
            verificationDialog.setCallback(new VerificationCodeDialog.VerificationCodeCallback() {
                @Override
                public void onSendCode() {
                    mPresenter.submitReferenceNo(inputCode);
                }

                @Override
                public void onCodeInput(String wipeCode) {
                    mPresenter.verifyCardPassword(wipeCode);
                }
            });
            verificationDialog.show();
        }
    }

    /**
     * Both buttons confirm the bill with the same amount and remark and differ only in
     * navigateOnFinish. That flag is set before confirmBill so showBillConfirmed reads the right
     * value. The content shows receiveAmount to two decimals, so 99.5 appears as 99.50.
     */
    public void showCloseAccountDialog() {
        CloseAccountDialog dialog = new CloseAccountDialog(getActivity());
        dialog.setInputVisibility(View.GONE);
        dialog.setTitleText("确认收款");
        dialog.setContentText(String.format(Locale.CHINA, "是否操作确认此订单，并收款？%n应收金额为：%.2f元", mPresenter.receiveAmount));
        dialog.setConfirmText("确认");
        dialog.setSettleText("确认并结算");
        dialog.setSettleVisible(true);
        dialog.setSettleTextColor(-2022117);
        dialog.setInputTextCallback(new CloseAccountDialog.InputTextCallback() {
            @Override
            public void onInputText(String value) {
                navigateOnFinish = false;
                mPresenter.confirmBill(mPresenter.receiveAmount, mInputRemark.getText().toString());
            }
        });
        dialog.setSettleCallback(new CloseAccountDialog.InputTextCallback() {
            @Override
            public void onInputText(String value) {
                navigateOnFinish = true;
                mPresenter.confirmBill(mPresenter.receiveAmount, mInputRemark.getText().toString());
            }
        });
        dialog.show();
    }

    /**
     * Callbacks for whoever hosts this fragment, invoked from showAmounts, showCardDiscount and
     * the card popup's submit button.
     */
    public static interface ConfirmBillFragmentHelper {
        /**
         * 结算金额变化时回调
         */
        void onAmountUpdated();

        /**
         * Receives the presenter's cardBalance, which is 0 after the no-discount row is chosen.
         */
        void onBalanceChanged(double balance);

        void setMemberCardSelected(boolean isMemberCardSelected);
    }

    @Override
    public void showDiscountAmount(double discountAmount) {
        if (discountAmount != 0) {
            mInputDiscountedPrice.setEnabled(false);
            mInputDiscountedPrice.setText(String.valueOf(discountAmount));
            mSubmitMemberCardDiscountBtn.setText("重置");
        } else {
            mInputDiscountedPrice.setText(null);
            mInputDiscountedPrice.setEnabled(true);
            mSubmitMemberCardDiscountBtn.setText("提交");
        }

    }

    @Override
    public void showCardList(final List<DiscountCard> cards) {
        cardListLayout.setVisibility(View.VISIBLE);
        cardListLayout.removeAllViews();
        for (int i = 0; i < cards.size(); i++) {
            final DiscountCard card = cards.get(i);
            @SuppressLint("InflateParams")
            View discountPopup = View.inflate(getContext(), R.layout.discount_popup_item, null);
            LinearLayout discountContainer = (LinearLayout) discountPopup.findViewById(R.id.discount_container);
            TextView discountTitle = (TextView) discountPopup.findViewById(R.id.name_and_phone);
            discountTitle.setText(String.format("%1$s %2$s", card.customerName, card.mobile));
            ImageView discountSelect = (ImageView) discountPopup.findViewById(R.id.select);
            discountSelect.setImageResource(card.selected ? R.drawable.check_icon : R.drawable.no_check_icon);
            if (card.selected) {
                mPresenter.cardId = card.cardId;
                mPresenter.couponCode = card.mobile;
                mPresenter.discountCard = card;
                mPresenter.cardBalance = card.balance;
                if (selectedIcon != null) {
                    selectedIcon.setImageResource(R.drawable.no_check_icon);
                }
                selectedIcon = discountSelect;
                discountMode = 1;
            }
            TextView discountContent = (TextView) discountPopup.findViewById(R.id.discount_content);
            discountContent.setText(card.discountDescription);
            // The row index is stored as the tag so the click listener can fetch the card from the
            // captured list.
            discountContainer.setTag(i);
            discountContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.cardId = cards.get((Integer) v.getTag()).cardId;
                    mPresenter.couponCode = cards.get((Integer) v.getTag()).mobile;
                    mPresenter.cardBalance = cards.get((Integer) v.getTag()).balance;
                    mPresenter.discountCard = cards.get((Integer) v.getTag());
                    if (selectedIcon != null)
                        selectedIcon.setImageResource(R.drawable.no_check_icon);
                    ImageView selectImageView = (ImageView) v.findViewById(R.id.select);
                    selectImageView.setImageResource(R.drawable.check_icon);
                    selectedIcon = selectImageView;
                    discountMode = 1;
                }
            });
            cardListLayout.addView(discountPopup);
        }
    }


    @Override
    public void showNoCards() {
        cardListLayout.setVisibility(View.GONE);
    }

    @Override
    public void showVerifyFailed() {
        // Handles a failed verification the same way as showNoCards, by hiding the found-card
        // list.
        cardListLayout.setVisibility(View.GONE);
    }


    @Override
    public void showCardDiscount(String discount) {
        mMemberCardLayout.setEnabled(true);
        if (helper != null) {
            helper.onBalanceChanged(mPresenter.cardBalance);
            helper.setMemberCardSelected(true);
        }
        discountMode = 1;
        mDiscount.setText(discount);
    }

    @Override
    public void showCardUnavailable(String discount) {
        discountMode = 0;
        mDiscount.setText(discount);
    }

    @Override
    public void showAmounts(double orderAmount, double discountedAmount, double amountReceivable) {
        mOrderAmount.setText(String.format(Locale.CHINA, "%.2f元", orderAmount));
        mTotalPreferentialMoney.setText(Html.fromHtml(String.format("优惠总金额：<font color=\"#FA393A\">%s</font>元",
                String.format(Locale.CHINA, "%.2f", discountedAmount))));
        mAmountReceivable.setText(Html.fromHtml(String.format("应收金额：<font color=\"#FA393A\">%s</font>元", String.format(Locale.CHINA, "%.2f", amountReceivable))));
        if (helper != null) {
            helper.onAmountUpdated();
        }
    }

    /**
     * Returns the same presenter receiveAmount that confirmBill and the close-account dialog use.
     */
    public double getAmountDue() {
        return mPresenter.receiveAmount;
    }

    public void setHelper(ConfirmBillFragmentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(getActivity());
    }

    /**
     * The first call builds the popup and wires its listeners. Each call then rebuilds the card
     * rows from the presenter's cardList when it is non-empty, and shows the popup anchored to the
     * action bar's custom view. Without an action bar the popup is not shown.
     */
    public void showDiscountCardPopup() {
        final List<DiscountCard> cards = mPresenter.cardList;
        if (discountCardPopup == null) {
            @SuppressLint("InflateParams")
            final View discountCardParent = View.inflate(getContext(), R.layout.discount_card_layout_popup, null);
            discountCardPopup = new PopupWindow(discountCardParent, ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT);
            discountCardParent.findViewById(R.id.discount_card_bg).setVisibility(View.GONE);
            LinearLayout noDiscount = (LinearLayout) discountCardParent.findViewById(R.id.no_discount);
            cardContainer = (LinearLayout) discountCardParent.findViewById(R.id.discount_container);
            cardListLayout = (LinearLayout) discountCardParent.findViewById(R.id.card_list);
            TextView submitReferenceNo = (TextView) discountCardParent.findViewById(R.id.submit_reference_no);
            final EditText referenceNo = (EditText) discountCardParent.findViewById(R.id.reference_no);
            cardSelectIcon = (ImageView) discountCardParent.findViewById(R.id.select_no_discount);
            // The initial check follows discountMode only when the popup is first built; later
            // calls do not reset this icon.
            cardSelectIcon.setImageResource(discountMode == 0 ? R.drawable.check_icon: R.drawable.no_check_icon);
            selectedIcon = cardSelectIcon;
            // A tap that reaches the root view closes the popup. Selections already written to the
            // presenter stay, but onCardSelectChanged is not called.
            discountCardParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    discountCardPopup.dismiss();
                }
            });
            submitReferenceNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps the trimmed reference number so the verification dialog can send it
                    // again, then submits it to the presenter.
                    inputCode = referenceNo.getText().toString().trim();
                    mPresenter.submitReferenceNo(referenceNo.getText().toString().trim());
                }
            });

            noDiscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears all four presenter card fields, moves the check to this row and sets
                    // mode 0.
                    mPresenter.couponCode = null;
                    mPresenter.cardId = 0;
                    mPresenter.discountCard = null;
                    mPresenter.cardBalance = 0;
                    if (selectedIcon != null) {
                        selectedIcon.setImageResource(R.drawable.no_check_icon);
                    }
                    cardSelectIcon.setImageResource(R.drawable.check_icon);
                    selectedIcon = cardSelectIcon;
                    discountMode = 0;
                }
            });
            discountCardParent.findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    discountCardPopup.dismiss();
                }
            });
            discountCardParent.findViewById(R.id.right_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    discountCardPopup.dismiss();
                }
            });
            // This is the only button that applies the choice: it tells the presenter whether a
            // card is used, then the helper, then closes the popup.
            discountCardParent.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onCardSelectChanged(discountMode == 1);
                    if (helper != null) {
                        helper.setMemberCardSelected(discountMode == 1);
                        helper.onBalanceChanged(mPresenter.cardBalance);
                    }
                    discountCardPopup.dismiss();
                }
            });
        }
        // Rows are rebuilt on each call. A card flagged selected takes the check from selectedIcon
        // and is written into the presenter with couponCode cleared, so reopening can replace a
        // choice made earlier by tapping.
        if (cards != null && cards.size() > 0) {
            cardContainer.removeAllViews();
            for (int i = 0; i < cards.size(); i++) {
                final DiscountCard card = cards.get(i);
                @SuppressLint("InflateParams")
                View discountPopup = View.inflate(getContext(), R.layout.discount_popup_item, null);
                ImageView discountSelect = (ImageView) discountPopup.findViewById(R.id.select);
                discountSelect.setImageResource(card.selected ? R.drawable.check_icon : R.drawable.no_check_icon);
                if (card.selected) {
                    if (selectedIcon != null) {
                        selectedIcon.setImageResource(R.drawable.no_check_icon);
                    }
                    selectedIcon = discountSelect;
                    discountMode = 1;
                    mPresenter.couponCode = null;
                    mPresenter.cardId = card.cardId;
                    mPresenter.discountCard = card;
                    mPresenter.cardBalance = card.balance;
                }
                LinearLayout discountContainer = (LinearLayout) discountPopup.findViewById(R.id.discount_container);
                TextView discountTitle = (TextView) discountPopup.findViewById(R.id.name_and_phone);
                discountTitle.setText(String.format("%1$s %2$s", card.customerName, card.mobile));
                TextView discountContent = (TextView) discountPopup.findViewById(R.id.discount_content);
                discountContent.setText(card.discountDescription);
                discountContainer.setTag(i);
                discountContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.couponCode = null;
                        mPresenter.cardId = cards.get((Integer) v.getTag()).cardId;
                        mPresenter.discountCard = cards.get((Integer) v.getTag());
                        mPresenter.cardBalance = cards.get((Integer) v.getTag()).balance;
                        if (selectedIcon != null)
                            selectedIcon.setImageResource(R.drawable.no_check_icon);
                        ImageView selectImageView = (ImageView) v.findViewById(R.id.select);
                        selectImageView.setImageResource(R.drawable.check_icon);
                        selectedIcon = selectImageView;
                        discountMode = 1;
                    }
                });
                cardContainer.addView(discountPopup);
            }
        }
        discountCardPopup.setFocusable(true);
        discountCardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        ActionBar actionBar;
        // instanceof is false for null, so this test also covers a missing action bar. The cast
        // assumes the host is a BaseActivity.
        if (thisActivity != null && ((BaseActivity) thisActivity).getSupportActionBar() instanceof ActionBar) {
            actionBar = ((BaseActivity) thisActivity).getSupportActionBar();
            if (actionBar != null) {
                discountCardPopup.showAtLocation(actionBar.getCustomView(), Gravity.BOTTOM, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void setZhwxMode(boolean isZhwx) {
        // Hides the top layout in zhwx mode and shows it otherwise. It also sends every change to
        // the manual discount text to presenter.limitDecimalInput.
        if (isZhwx) {
            mTopLayout.setVisibility(View.GONE);
        } else {
            mTopLayout.setVisibility(View.VISIBLE);
        }
        mInputDiscountedPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.limitDecimalInput(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showCardVerified(String userName) {
        AppUtil.showToast(userName);
        verificationDialog.dismiss();
        verificationDialog = null;
    }
}
