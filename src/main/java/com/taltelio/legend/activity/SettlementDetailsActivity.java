/*
 * Runs the settlement (checkout) screen for a work order, acting as the view half of
 * SettlementDetailsPresenter. The presenter pushes data in through the interface callbacks:
 * totals, history payments, the payment type, card balance and the confirm-bill fragment. User
 * actions go back out through mPresenter: choosing a payment, searching or choosing a member card,
 * entering a card amount and pressing the collect button. Popups for payment choice, member cards
 * and the QR code are built lazily on first use and reused afterwards. Several fields are shared
 * between these paths: the card balance cap, the selected card type, the discount text, the mobile
 * number and the currently checked icons. Whenever the specific payment name this class checks for
 * is shown, the pay amount is recomputed from the card amount and the cost field is locked.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kernal.smartvision.R;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.adapter.PaymentChooseAdapter;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.entity.AddOrderResult;
import com.taltelio.legend.entity.CardMember;
import com.taltelio.legend.entity.ConfirmBillCoupon;
import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.entity.OrderInfo;
import com.taltelio.legend.entity.Payment;
import com.taltelio.legend.fragment.ConfirmBillFragment;
import com.taltelio.legend.presenter.SettlementDetailsPresenter;
import com.taltelio.legend.retrofit.param.TaoqiCouponParam;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.CloseAccountDialog;
import com.taltelio.legend.view.ListRecyclerView;
import com.taltelio.legend.view.VerificationCodeDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 结算详情页
 */
public class SettlementDetailsActivity extends BaseActivity<SettlementDetailsPresenter> implements SettlementDetailsPresenter.SettlementDetailsView {

    /**
     * 会员卡优惠后的文字说明
     */
    private String mDiscountText;
    /**
     * Written by the member card popup clicks and by setDiscountText. When the card popup is
     * completed, the balance rows are shown only if this value is 1.
     */
    private int mSelectCardType = 0;//选择自己的会员卡类型  0-无会员卡  1-有会员卡
    @Bind(R.id.tv_order_amount)
    TextView mOrderAmount;
    @Bind(R.id.rl_top)
    LinearLayout mTopLayout;
    @Bind(R.id.ll_history_layout)
    LinearLayout mHistoryLayout;
    @Bind(R.id.ll_history_payment_layout)
    LinearLayout mHistoryPaymentLayout;
    @Bind(R.id.tv_amount_receivable)
    TextView mAmountReceivableText;
    @Bind(R.id.tv_paid_amount)
    TextView mPaidAmountText;
    @Bind(R.id.tv_losses_money)
    TextView mLossesMoneyText;
    @Bind(R.id.tv_membership_card_balance_title)
    TextView mMembershipCardBalanceTitle;//会员卡余额title
    @Bind(R.id.tv_membership_card_balance)
    TextView mMembershipCardBalanceText;//会员卡余额
    @Bind(R.id.et_input_membership_card_balance)
    EditText mInputMembershipCardBalance;//会员卡输入余额框
    @Bind(R.id.ll_pay)
    LinearLayout mPayLayout;
    @Bind(R.id.tv_pay)
    TextView mPayText;//支付方式
    @Bind(R.id.et_cost)
    EditText mCostEdit;//支付金额
    @Bind(R.id.ll_member_shipcard_layout)
    LinearLayout mMemberShipCardLayout;
    @Bind(R.id.ll_member_shipcard_balance_layout)
    LinearLayout mMemberShipCardBalanceLayout;
    @Bind(R.id.ll_member_shipcard_balance_input_layout)
    LinearLayout mMemberShipCardBalanceInputLayout;
    @Bind(R.id.bt_total_close_account)
    Button mTotalCloseAccountBtn;
    @Bind(R.id.ll_order_layout)
    LinearLayout mOrderLayout;
    @Bind(R.id.tv_order_money)
    TextView mOrderMoney;
    @Bind(R.id.tv_order_money_title)
    TextView mOrderMoneyTitle;
    @Bind(R.id.tv_discount)
    TextView mDiscountTextView;
    //支付弹窗
    private PopupWindow paymentChoosePopup;

    /**
     * Built on the first showQrCodePopup call and reused on later calls.
     */
    private PopupWindow qrCodePopup;
    private AddOrderResult mQrResult;
    private PopupWindow memberCardPopup;//会员卡列表弹窗
    /**
     * Assigned only while building the member card popup. showDiscountCards, hideDiscountCards and
     * hideDiscountCardLayout therefore need that popup to have been built first.
     */
    private LinearLayout discountCardLayout;
    /**
     * discountCardCheckIcon and memberCardCheckIcon remember which icon is currently checked in
     * the search-result list and the initial card list. A new pick can then uncheck the previous
     * one without scanning the lists.
     */
    private ImageView qrCodeImage, discountCardCheckIcon, memberCardCheckIcon; //扫码后的二维码
    private ImageView noCardCheckIcon;
    private TextView payAmountText;
    /**
     * Upper limit for the card amount field. It is set by card picks (0 for no card), by
     * setMemberCardBalance and by the fragment's onBalanceChanged.
     */
    private double mMemberCardBalance;
    private ConfirmBillFragment confirmBillFragment;//确认账单fragment
    private VerificationCodeDialog verificationCodeDialog;
    /**
     * Set only when a card from the search results is tapped. It is copied to the presenter when
     * the card popup is completed.
     */
    private String mMobile;



    /**
     * Installs two watchers. Both keep at most two decimal places, and the card-amount watcher
     * also caps the amount and keeps the locked cost field in sync.
     */
    @Override
    public void initView() {
        initActionBar("收款");
        showLeftBtn();
        mInputMembershipCardBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: for "3.456", indexOf gives 1 and lastIndex is 4, which is below the
                // length of 5, so the text becomes "3.45". The setText re-enters this watcher, but
                // then 4 equals the length and nothing changes, which ends the recursion.
                String changeText = charSequence.toString();
                if (changeText.contains(".")) {
                    int lastIndex = changeText.indexOf(".") + 3;
                    if (lastIndex < charSequence.length()) {
                        //只保留小数点后两位
                        changeText = changeText.substring(0, lastIndex);
                        mInputMembershipCardBalance.setText(changeText);
                        mInputMembershipCardBalance.setSelection(changeText.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any trimmed text that begins with a digit matches, for example "12.5" or "7".
                // Text starting with a non-digit, such as the unsupported-card placeholder, does
                // not match.
                Pattern pattern = Pattern.compile("[0-9]+(.+)?+([0-9]+)?");
                Matcher matcher = pattern.matcher(editable.toString().trim());
                // A matching, non-empty value other than "." is first checked against the card
                // balance cap.
                if (!TextUtils.isEmpty(editable) && !editable.toString().trim().equals("") && !editable.toString().trim().equals(".") && matcher.matches()) {
                    // Entering more than mMemberCardBalance clears the field. Clearing fires this
                    // watcher again with empty text, which takes the else-if branch below and
                    // resets a locked cost to the zero-card amount.
                    if (mMemberCardBalance < Float.parseFloat(editable.toString())) {
                        mInputMembershipCardBalance.setText("");
                        AppUtil.showToast("输入的会员金额不能大于会员余额");
                    } else if (mPayText.getText().toString().equals("京东支付")) {
                        float balance = 0f;
                        try {
                            balance = Float.parseFloat(editable.toString().trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mCostEdit.setText(String.valueOf(mPresenter.calculatePayAmount(balance, 0f)));
                        mCostEdit.setEnabled(false);
                    }
                } else if ((TextUtils.isEmpty(editable) || editable.toString().trim().equals(".")) && mPayText.getText().toString().equals("京东支付")) {
                    float balance = 0f;
                    mCostEdit.setText(String.valueOf(mPresenter.calculatePayAmount(balance, 0f)));
                    mCostEdit.setEnabled(false);
                }
            }
        });
        // The cost field only gets the two-decimal truncation. Its value is not capped or checked
        // here.
        mCostEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String changeText = s.toString();
                if (changeText.contains(".")) {
                    int lastIndex = changeText.indexOf(".") + 3;
                    if (lastIndex < s.length()) {
                        //只保留小数点后两位
                        changeText = changeText.substring(0, lastIndex);
                        mCostEdit.setText(changeText);
                        mCostEdit.setSelection(changeText.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
    }


    /**
     * 显示支付方式弹窗
     */
    private void showPaymentChoosePopup() {
        // Asked for on every show, but the list only reaches the adapter when the popup is first
        // built, so later shows display that first list.
        final List<Payment> paymentList = mPresenter.getPaymentList();

        // With no payments there is nothing to choose, so the popup is not built and a toast asks
        // the user to retry.
        if (paymentList == null || paymentList.isEmpty()) {
            AppUtil.showToast("无法选择结算方式，请重试");
            return;
        }

        if (paymentChoosePopup == null) {
            View view = View.inflate(thisActivity, R.layout.pop_payment_choose, null);
            ListRecyclerView listRecyclerView = (ListRecyclerView) view.findViewById(R.id.list);
            final PaymentChooseAdapter adapter = new PaymentChooseAdapter();
            adapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The presenter holds the selection. notifyDataSetChanged redraws the rows so
                    // the adapter can reflect the newly selected position.
                    mPresenter.selectPayment(position);
                    adapter.notifyDataSetChanged();
                }
            });
            listRecyclerView.setAdapter(adapter);
            adapter.setData(paymentList);
            ((TextView) view.findViewById(com.selroza.acr.R.id.title)).setText("请选择支付方式");
            // Both blank areas share dismissClickListener, which closes the popup without applying
            // a choice.
            view.findViewById(R.id.v_blank).setOnClickListener(dismissClickListener);
            view.findViewById(R.id.v_bottom_blank).setOnClickListener(dismissClickListener);
            view.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "Complete" applies the presenter's selected payment. It shows its name and
                    // then locks or unlocks the cost field.
                    paymentChoosePopup.dismiss();
                    mPayText.setText(mPresenter.getSelectedPaymentName());
                    // A card amount that does not parse, for example an empty field, counts as 0
                    // here. The computed amount locks the field, while any other payment
                    // re-enables manual entry.
                    if (mPresenter.getSelectedPaymentName().equals("京东支付")) {
                        float balance =0f;
                        try {
                            balance = Float.parseFloat(mInputMembershipCardBalance.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        mCostEdit.setText(String.valueOf(mPresenter.calculatePayAmount(balance, 0f)));
                        mCostEdit.setEnabled(false);
                    }else{
                        mCostEdit.setEnabled(true);
                    }
                    // Called only after the label and cost field are updated, so the presenter
                    // sees the screen already showing the new payment.
                    mPresenter.onPaymentSelected();
                }

            });
            paymentChoosePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Shown full screen from the bottom of the window, using mTopLayout only to supply a
        // window token.
        paymentChoosePopup.showAtLocation(mTopLayout, Gravity.BOTTOM, -1, -1);

    }

    /**
     * 显示京东支付二维码界面
     */
    private void showQrCodePopup(final AddOrderResult result) {
        // The views and the completion listener are created only on the first call. The listener
        // reads the latest result stored in mQrResult.
        mQrResult = result;
        if (qrCodePopup == null) {
            View view = View.inflate(thisActivity, R.layout.pop_qrcode_jd_pay, null);
            qrCodeImage = (ImageView) view.findViewById(R.id.iv_qrcode);
            payAmountText = (TextView) view.findViewById(R.id.tv_pay_amount);
            view.findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (qrCodePopup != null && qrCodePopup.isShowing()) {
                        // Opens the order detail for the latest stored result, dismisses the popup
                        // and finishes with RESULT_OK. Nothing happens if the popup is not
                        // showing.
                        ActivityUtil.startOrderDetail(thisActivity, true, mQrResult.getOrderId());
                        qrCodePopup.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
            qrCodePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Glide loads the code image from the result on every call, so the reused ImageView always
        // shows the newest code.
        Glide.with(this).load(result.getJdPayQRCode()).into(qrCodeImage);
        payAmountText.setText(String.format("¥%s", result.getPayAmount()));
        qrCodePopup.showAtLocation(actionBar.getCustomView(), Gravity.TOP, 0, 0);
        // Asks the presenter to query the payment result for this order once the code is on
        // screen.
        mPresenter.queryPayResult(result.getOrderId());
    }


    @Override
    public void showConfirmBill(boolean isHasCard, double extra, String licenseNum) {
        mMemberShipCardLayout.setVisibility(View.GONE);
        if (actionBarTitle != null) {
            actionBarTitle.setText("确认账单");
        }
        mTotalCloseAccountBtn.setText("收款");
        // getExtras returns a copy of the intent's extras. If the intent has none, bundle is null,
        // the three values are not added and the fragment receives null arguments.
        Bundle bundle = mIntent.getExtras();
        if (bundle != null) {
            bundle.putBoolean("isHasCard", isHasCard);
            bundle.putDouble("totalAmout", extra);
            bundle.putString("license", licenseNum);
        }
        confirmBillFragment = new ConfirmBillFragment();
        confirmBillFragment.setHelper(new ConfirmBillFragment.ConfirmBillFragmentHelper() {
            @Override
            public void onAmountUpdated() {
                // When the fragment's amount changes and the specific payment is shown, the locked
                // cost is recomputed from the current card amount, treating non-numbers as 0.
                if (mPayText.getText().toString().equals("京东支付")) {
                    float balance = 0f;
                    try {
                        balance = Float.parseFloat(mInputMembershipCardBalance.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mCostEdit.setText(String.valueOf(mPresenter.calculatePayAmount(balance, 0f)));
                    mCostEdit.setEnabled(false);
                }

            }

            @Override
            public void onBalanceChanged(double newBalance) {//折后会员卡余额
                // The discounted balance becomes both the displayed value and the new cap for the
                // card amount field, for example 88.5 is shown as "88.50元".
                mMembershipCardBalanceText.setText(String.format(Locale.CHINA, "%.2f元", newBalance));
                mMemberCardBalance = newBalance;
            }

            @Override
            public void setMemberCardSelected(boolean memberCardSelected) {
                // The fragment's card choice drives the visibility of both balance rows together.
                mMemberShipCardBalanceLayout.setVisibility(memberCardSelected ? View.VISIBLE : View.GONE);
                mMemberShipCardBalanceInputLayout.setVisibility(memberCardSelected ? View.VISIBLE : View.GONE);
            }

        });
        confirmBillFragment.setArguments(bundle);
        // The fragment is added into the R.id.fl_main container. It must exist before
        // getCardBalance, which dereferences it.
        ActivityUtil.addFragment(getSupportFragmentManager(), confirmBillFragment, R.id.fl_main);
    }

    /**
     * Kept so that completing the member card popup can restore the placeholder text instead of
     * clearing the field.
     */
    private String unsupportedMessage;

    @Override
    public void showMemberCardUnsupported(String unsupportedMessage) {
        this.unsupportedMessage = unsupportedMessage;
        // A non-empty message disables the card amount field and fills it with text that starts
        // with a non-digit. The regex checks then treat it as no amount, and the parses fall back
        // to 0.
        if (!TextUtils.isEmpty(unsupportedMessage)) {
            mInputMembershipCardBalance.setEnabled(false);
            mInputMembershipCardBalance.setText("该工单不支持会员卡支付");
        }
    }

    @Override
    public void onPaySuccess() {
        AppUtil.showToast("结算成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected SettlementDetailsPresenter initPresenter() {
        return new SettlementDetailsPresenter(this);
    }


    /**
     * 显示会员卡的弹窗
     */
    public void showMemberCardPopup() {
        // Read from the presenter on every call, but only used to build rows when the popup is
        // first created.
        final List<ConfirmBillCoupon.DiscountCard> discountCards = mPresenter.discountCards;
        if (memberCardPopup == null) {
            View v = View.inflate(this, R.layout.pop_member_card, null);
            v.findViewById(R.id.tvCompensation).setVisibility(View.GONE);
            memberCardPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            final LinearLayout mNoUseMemberCardLayout = (LinearLayout) v.findViewById(R.id.ll_no_use_discont_card);
            LinearLayout mDiscountCardListLayout = (LinearLayout) v.findViewById(R.id.ll_discount);
            discountCardLayout = (LinearLayout) v.findViewById(R.id.ll_discount_card);
            TextView mSearchMemberShipCard = (TextView) v.findViewById(R.id.tv_search_memeber_card);
            final EditText mInputMemberShipMobileEdit = (EditText) v.findViewById(R.id.et_memeber_mobile);
            noCardCheckIcon = (ImageView) v.findViewById(R.id.iv_no_card_check_icon);
            // Tapping anywhere on the popup's root view closes it without applying the choice.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    memberCardPopup.dismiss();
                }
            });
            mSearchMemberShipCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Searches by the trimmed mobile number. Results come back through
                    // showDiscountCards, which fills discountCardLayout inside this popup.
                    mPresenter.searchMemberCard(mInputMemberShipMobileEdit.getText().toString().trim());
                }
            });
            mNoUseMemberCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "no card" choice clears the selected id, sets the text, drops the
                    // balance cap to 0 and checks only the no-card icon. It takes effect only when
                    // "complete" is pressed.
                    mPresenter.selectedCardId = 0;
                    mDiscountText = "不使用会员卡";
                    mMemberCardBalance=0;
                    if (memberCardCheckIcon != null) {
                        memberCardCheckIcon.setImageResource(R.mipmap.checkbox_normal_enabled);
                    }
                    noCardCheckIcon.setImageResource(R.mipmap.checkbox_selected_enabled);
                    if (discountCardCheckIcon != null) {
                        discountCardCheckIcon.setImageResource(R.mipmap.checkbox_normal_enabled);
                    }
                    mSelectCardType = 0;
                }
            });
            v.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    memberCardPopup.dismiss();
                }
            });
            v.findViewById(R.id.v_bottom_blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    memberCardPopup.dismiss();
                }
            });
            v.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "Complete" commits the pending choice. It shows the balance rows for a
                    // chosen card and resets the card amount field, which fires its watcher.
                    mMemberShipCardBalanceLayout.setVisibility(mSelectCardType == 1 ? View.VISIBLE : View.GONE);//设置会员卡余额可见
                    mMemberShipCardBalanceInputLayout.setVisibility(mSelectCardType == 1 ? View.VISIBLE : View.GONE);//设置会员卡余额可见
                    mInputMembershipCardBalance.setText(TextUtils.isEmpty(unsupportedMessage) ? "" : "该工单不支持会员卡支付");
                    // Only at this point does the pending selectedCardId become the usedCardId the
                    // presenter settles with. The mobile from a search-result pick is passed along
                    // with it.
                    mPresenter.usedCardId = mPresenter.selectedCardId;
                    mPresenter.cardMobile = mMobile;
                    mDiscountTextView.setText(!TextUtils.isEmpty(mDiscountText) ? mDiscountText : "请选择会员卡");
                    mMembershipCardBalanceText.setText(String.format(Locale.CHINA, "%.2f元", mMemberCardBalance));//折后会员卡余额
                    memberCardPopup.dismiss();
                }
            });

            // One row is built per card from the presenter's list. The preselected card becomes
            // memberCardCheckIcon and sets the card type to 1.
            if (discountCards != null && discountCards.size() > 0) {
                mDiscountCardListLayout.removeAllViews();
                for (int i = 0; i < discountCards.size(); i++) {
                    final ConfirmBillCoupon.DiscountCard discountCard = discountCards.get(i);
                    View itemView = View.inflate(this, R.layout.item_member_card, null);

                    ImageView memberCheckIcon = (ImageView) itemView.findViewById(R.id.iv_check_icon);
                    memberCheckIcon.setImageResource(discountCard.selected ? R.mipmap.checkbox_selected_enabled : R.mipmap.checkbox_normal_enabled);
                    if (discountCard.selected) {
                        memberCardCheckIcon = memberCheckIcon;
                        mSelectCardType = 1;
                    }
                    LinearLayout mDiscountCardItemLayout = (LinearLayout) itemView.findViewById(R.id.ll_discount);
                    ((TextView) itemView.findViewById(R.id.tv_card_number)).setText(String.format("%1$s %2$s", discountCard.customerName, discountCard.mobile));
                    ((TextView) itemView.findViewById(R.id.tv_card_name)).setText(discountCard.discountDescription);
                    // The row's index is stored as a tag so the shared click code can find its
                    // card in discountCards.
                    mDiscountCardItemLayout.setTag(i);
                    mDiscountCardItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Picking a card records its id, discount text and balance, checks
                            // only this row's icon and unchecks the no-card icon and any
                            // search-result icon.
                            mPresenter.selectedCardId = discountCards.get((Integer) view.getTag()).cardId;
                            mDiscountText = discountCards.get((Integer) view.getTag()).cardTypeDiscountStr;
                            mMemberCardBalance=discountCards.get((Integer) view.getTag()).balance;
                            if (memberCardCheckIcon != null) {
                                memberCardCheckIcon.setImageResource(R.mipmap.checkbox_normal_enabled);
                            }
                            ImageView clickedCheckIcon = (ImageView) view.findViewById(R.id.iv_check_icon);
                            clickedCheckIcon.setImageResource(R.mipmap.checkbox_selected_enabled);
                            memberCardCheckIcon = clickedCheckIcon;
                            noCardCheckIcon.setImageResource(R.mipmap.checkbox_normal_enabled);
                            if (discountCardCheckIcon != null) {
                                discountCardCheckIcon.setImageResource(R.mipmap.checkbox_normal_enabled);
                            }
                            mSelectCardType = 1;

                        }
                    });
                    mDiscountCardListLayout.addView(itemView);
                }
            }

        }
        memberCardPopup.setFocusable(true);
        memberCardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        memberCardPopup.showAtLocation(mTopLayout, Gravity.BOTTOM, -1, -1);
    }

    @Override
    public double getCardBalance() {
        return confirmBillFragment.getAmountDue();
    }

    @Override
    public void setMemberCardVisible(boolean isShow) {
        // Hiding is one-way. A call with true leaves the current visibility unchanged.
        if (!isShow) {
            mMemberShipCardLayout.setVisibility(View.GONE);
            mMemberShipCardBalanceLayout.setVisibility(View.GONE);// 会员卡余额
            mMemberShipCardBalanceInputLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideDiscountCards() {
        discountCardLayout.setVisibility(View.GONE);
    }

    @Override
    public void showOrderMoney(double cash) {
        // Only a positive deposit shows the row. A value of zero or below leaves it as it was.
        if (cash > 0) {
            mOrderLayout.setVisibility(View.VISIBLE);
            mOrderMoney.setText(String.format(Locale.CHINA, "%.2f元", cash));
        }
    }

    @Override
    public String getMemberCardBalanceTitleText() {
        return mMembershipCardBalanceTitle.getText().toString().trim();
    }

    @Override
    public void setMemberCardBalance(double limit) {
        mMembershipCardBalanceText.setText(String.format(Locale.CHINA, "%.2f元", limit));
        mMemberCardBalance = limit;
    }

    @Override
    public void dismiss() {//结束loading动画
        JDProgress.Companion.dismiss(thisActivity);
    }


    @Override
    public TaoqiCouponParam getCouponParam() {
        // Returns null when the fragment is absent or produces no parameter. createCouponParam is
        // called a second time to return the value.
        if (confirmBillFragment != null && confirmBillFragment.createCouponParam() != null) {
            return confirmBillFragment.createCouponParam();
        }
        return null;
    }


    @Override
    public void showCloseAccountConfirm(String data, boolean closeCarSuccess) {
        AppUtil.showToast(data);
        verificationCodeDialog.dismiss();
        if (closeCarSuccess) {
            String balance = mInputMembershipCardBalance.getText().toString().trim();
            Pattern pattern = Pattern.compile("[0-9]+(.+)?+([0-9]+)?");
            Matcher matcher = pattern.matcher(balance.trim());
            // A non-numeric entry, such as the unsupported-card placeholder, is sent to the
            // presenter as an empty string.
            if (!matcher.matches()) {
                balance = "";
            }
            String closeAccountTip = mPresenter.getCloseAccountTip(balance, mCostEdit.getText().toString().trim());
            // An empty tip shows no dialog, so closeAccount is not called from here.
            if (!TextUtils.isEmpty(closeAccountTip)) {
                CloseAccountDialog closeAccountDialog = new CloseAccountDialog(this);
                // 8 is the value of View.GONE, so the dialog shows no input box.
                closeAccountDialog.setInputVisibility(8);
                closeAccountDialog.setTitleText("结算提醒");
                closeAccountDialog.setContentText(closeAccountTip);
                closeAccountDialog.setInputTextCallback(new CloseAccountDialog.InputTextCallback() {
                    @Override
                    public void onInputText(String input) {
                        // A blank CardMember is sent when no confirm-bill fragment exists.
                        // Otherwise the fragment builds it.
                        CardMember cardMember = new CardMember();
                        if (confirmBillFragment != null) {
                            cardMember = confirmBillFragment.buildMemberCard();
                        }
                        mPresenter.closeAccount(cardMember);
                    }
                });
                closeAccountDialog.show();
            }
        }
    }

    @Override
    public void showHistoryPayments(List<OrderInfo.HistoryPayment> payments, double totalAmount, double paidAmount, double lossesAmount, boolean hasHistoryCloseAccount) {
        if (!hasHistoryCloseAccount) {
            return;//没有历史结算记录-不显示此模块
        }
        mHistoryLayout.setVisibility(View.VISIBLE);
        mAmountReceivableText.setText(String.format(Locale.CHINA, "%.2f元", totalAmount));
        mPaidAmountText.setText(String.format(Locale.CHINA, "%.2f元", paidAmount));
        mLossesMoneyText.setText(String.format(Locale.CHINA, "%.2f元", lossesAmount));
        if (payments != null && payments.size() > 0) {
            for (OrderInfo.HistoryPayment payment : payments) {
                View itemView = View.inflate(thisActivity, R.layout.item_mobile_payment_order_history, null);
                TextView paymentTimeText = (TextView) itemView.findViewById(R.id.tv_payment_time);
                TextView paymentText = (TextView) itemView.findViewById(R.id.tv_payment);
                // A missing operator name is shown as "无". The time and operator go on separate
                // lines.
                paymentTimeText.setText(String.format("%1$s\n收银人：%2$s", payment.gmtCreateStr, TextUtils.isEmpty(payment.operatorName) ? "无" : payment.operatorName));
                paymentText.setText(String.format("%1$s\n抵扣：%2$s", payment.name, String.format(Locale.CHINA, "%.2f", payment.amount)));
                mHistoryPaymentLayout.addView(itemView);
            }
        }
    }

    @Override
    public void hideDiscountCardLayout() {
        discountCardLayout.setVisibility(View.GONE);
    }

    @Override
    public void setOrderMoneyDeducted(boolean deducted) {
        // Prefixes the deposit title with "-" when the deposit is deducted from the total.
        mOrderMoneyTitle.setText(String.format("%s预付定金", deducted ? "-" : ""));
    }

    @Override
    public void setMemberCardEnabled(boolean enabled) {
        // Changes only the enabled flag. The row's visibility is left alone.
        mMemberShipCardLayout.setEnabled(enabled);
    }

    @Override
    public void onOrderSettled(int orderId) {
        // Opens the order detail, then ends this screen with RESULT_OK.
        ActivityUtil.startOrderDetail(this, false, orderId);
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the payment popup first, then the fragment's discount card popup, and
        // otherwise finishes the screen. It is always consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //判断是否选择支付方式弹窗
            if (paymentChoosePopup != null && paymentChoosePopup.isShowing()) {
                paymentChoosePopup.dismiss();
                return true;
            }
            //判断是否选择优惠券弹窗
            if (confirmBillFragment != null && confirmBillFragment.discountCardPopup != null && confirmBillFragment.discountCardPopup.isShowing()) {
                confirmBillFragment.discountCardPopup.dismiss();
                return true;
            }
            //退出界面
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes the payment popup only if it is showing, so repeated taps do nothing.
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (paymentChoosePopup != null && paymentChoosePopup.isShowing()) {
                paymentChoosePopup.dismiss();
            }
        }
    };

    /**
     * Receives the four clicks forwarded by the generated view binder.
     */
    @OnClick({R.id.ll_pay, R.id.bt_total_close_account, R.id.iv_left_title, R.id.ll_member_shipcard_layout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pay:
                //选择支付方式
                showPaymentChoosePopup();
                break;
            case R.id.iv_left_title://返回
                // When launched from the work order detail, back just finishes. Otherwise it opens
                // the order detail without finishing this screen.
                if (mIntent.getBooleanExtra("isFromWorkOrderDetail", false)) {
                    finish();
                } else {
                    ActivityUtil.startOrderDetail(thisActivity, true, mPresenter.getOrderId());
                }
                break;
            case R.id.bt_total_close_account://总收款
                String balance = mInputMembershipCardBalance.getText().toString().trim();
                Pattern pattern = Pattern.compile("[0-9]+(.+)?+([0-9]+)?");
                Matcher matcher = pattern.matcher(balance.trim());
                // When the presenter requires verification, a code is sent and the flow stops
                // here. It resumes in showCloseAccountConfirm after the code is checked.
                if (mPresenter.needVerification) {
                    mPresenter.sendVerificationCode();
                    return;
                }
                // The presenter builds the tip from the card amount (empty if non-numeric) and the
                // cost text. An empty tip means no dialog and no settlement.
                String closeAccountTip = mPresenter.getCloseAccountTip(!matcher.matches() ? "" : balance, mCostEdit.getText().toString().trim());
                if (!TextUtils.isEmpty(closeAccountTip)) {
                    CloseAccountDialog closeAccountDialog = new CloseAccountDialog(this);
                    closeAccountDialog.setInputVisibility(8);
                    closeAccountDialog.setTitleText("结算提醒");
                    closeAccountDialog.setContentText(closeAccountTip);
                    closeAccountDialog.setInputTextCallback(new CloseAccountDialog.InputTextCallback() {
                        @Override
                        public void onInputText(String input) {
                            CardMember cardMember = new CardMember();
                            if (confirmBillFragment != null) {
                                cardMember = confirmBillFragment.buildMemberCard();
                            }
                            mPresenter.closeAccount(cardMember);
                        }
                    });
                    closeAccountDialog.show();
                }
                break;
            case R.id.ll_member_shipcard_layout://选择会员卡
                showMemberCardPopup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one passed in showFastOrderServices. Returning OK from that
        // screen settles with the fragment's card member.
        if (resultCode == RESULT_OK && requestCode == 0) {
            CardMember cardMember = new CardMember();
            if (confirmBillFragment != null) {
                cardMember = confirmBillFragment.buildMemberCard();
            }
            mPresenter.closeAccount(cardMember);
        }
    }


    @Override
    public void showQrCode(AddOrderResult result) {
        showQrCodePopup(result);
    }


    @Override
    public void showTotalAmount(double totalAmount) {
        // Example: 123.4 is shown as "总计：123.40元".
        mOrderAmount.setText(String.format(Locale.CHINA, "总计：%.2f元", totalAmount));
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    public void showVerificationCodeDialog(String mobile) {
        // A new dialog is created only if none is showing, so repeated calls while it is open are
        // ignored.
        if (verificationCodeDialog == null || !verificationCodeDialog.isShowing()) {
            verificationCodeDialog = new VerificationCodeDialog(this);
            verificationCodeDialog.setContent(mobile);
            verificationCodeDialog.setCallback(new VerificationCodeDialog.VerificationCodeCallback() {
                @Override
                public void onSendCode() {//重新发送验证码
                    // Resending goes through the same presenter call that the collect button uses.
                    mPresenter.sendVerificationCode();
                }

                @Override
                public void onCodeInput(String code) {//校验验证码
                    mPresenter.checkVerificationCode(code);
                }
            });
            verificationCodeDialog.show();
        }
    }

    @Override
    public void setDiscountText(String discountText) {
        // Non-empty text updates the label and marks a card as chosen. Empty text only clears the
        // card type and leaves the label unchanged.
        if (!TextUtils.isEmpty(discountText)) {
            mDiscountTextView.setText(discountText);
            mSelectCardType = 1;
        } else {
            mSelectCardType = 0;

        }
        mMemberShipCardBalanceLayout.setVisibility(mSelectCardType == 1 ? View.VISIBLE : View.GONE);
        mMemberShipCardBalanceInputLayout.setVisibility(mSelectCardType == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPaymentType(String name, int payId, boolean isBDTW) {
        // When isBDTW is true, the payment row loses its drawables and stops taking clicks, so the
        // payment cannot be changed.
        if (isBDTW) {
            mPayText.setCompoundDrawables(null, null, null, null);
            mPayLayout.setClickable(false);
        }
        mPayText.setText(name);
        // The check reads the label just set. For the specific payment name, the cost is computed
        // from the card amount (0 if it does not parse) and locked.
        if (mPayText.getText().toString().equals("京东支付")) {
            float balance = 0f;
            try {
                balance = Float.parseFloat(mInputMembershipCardBalance.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCostEdit.setText(String.valueOf(mPresenter.calculatePayAmount(balance, 0f)));
            mCostEdit.setEnabled(false);
        }
    }


    @Override
    public void showDiscountCards(List<ConfirmBillCoupon.DiscountCard> discountCardList) {
        // Needs the member card popup to be built, because discountCardLayout is created there.
        discountCardLayout.setVisibility(View.VISIBLE);
        // Each call replaces the items under discountCardLayout with the new search results.
        discountCardLayout.removeAllViews();
        for (int i = 0; i < discountCardList.size(); i++) {
            final ConfirmBillCoupon.DiscountCard discountCard = discountCardList.get(i);
            View itemView = View.inflate(this, R.layout.item_member_card, null);

            LinearLayout mDiscountCardItemLayout = (LinearLayout) itemView.findViewById(R.id.ll_discount);
            ((TextView) itemView.findViewById(R.id.tv_card_number)).setText(String.format("%1$s %2$s", discountCard.customerName, discountCard.mobile));
            // Reset inside the loop, so an empty result list leaves the existing checks untouched.
            noCardCheckIcon.setImageResource(R.mipmap.checkbox_normal_enabled);
            if (memberCardCheckIcon!=null) {
                memberCardCheckIcon.setImageResource(R.mipmap.checkbox_normal_enabled);
            }
            ImageView checkIcon = (ImageView) itemView.findViewById(R.id.iv_check_icon);
            // A preselected search result becomes discountCardCheckIcon and sets the card type to
            // 1.
            checkIcon.setImageResource(discountCard.selected ? R.mipmap.checkbox_selected_enabled : R.mipmap.checkbox_normal_enabled);
            if (discountCard.selected) {
                this.discountCardCheckIcon = checkIcon;
                mSelectCardType = 1;
            }

            ((TextView) itemView.findViewById(R.id.tv_card_name)).setText(discountCard.discountDescription);
            mDiscountCardItemLayout.setTag(i);
            mDiscountCardItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking a search result also records its mobile, which is passed to the
                    // presenter on completion. It unchecks the no-card icon and the initial list's
                    // icon.
                    mPresenter.selectedCardId = discountCardList.get((Integer) view.getTag()).cardId;
                    mDiscountText = discountCardList.get((Integer) view.getTag()).cardTypeDiscountStr;
                    mMemberCardBalance=discountCardList.get((Integer) view.getTag()).balance;
                    mMobile=discountCardList.get((Integer) view.getTag()).mobile;
                    if (discountCardCheckIcon != null) {
                        discountCardCheckIcon.setImageResource(R.mipmap.checkbox_normal_enabled);
                    }
                    ImageView clickedCheckIcon = (ImageView) view.findViewById(R.id.iv_check_icon);
                    clickedCheckIcon.setImageResource(R.mipmap.checkbox_selected_enabled);
                    discountCardCheckIcon = clickedCheckIcon;
                    noCardCheckIcon.setImageResource(R.mipmap.checkbox_normal_enabled);
                    if (memberCardCheckIcon != null) {
                        memberCardCheckIcon.setImageResource(R.mipmap.checkbox_normal_enabled);
                    }
                    mSelectCardType = 1;
                }
            });
            discountCardLayout.addView(itemView);
        }
    }


    @Override
    public void showFastOrderServices(ArrayList<FastOrderServices.FastOrderServicesItem> fastOrderServices) {
        // Opens the fast-order services screen with request code 0, whose OK result is handled in
        // onActivityResult.
        ActivityUtil.startFastOrderServices(thisActivity, fastOrderServices, 0);
    }

}
