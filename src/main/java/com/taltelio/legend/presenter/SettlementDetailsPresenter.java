package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.AddOrderResult;
import com.taltelio.legend.entity.CardMember;
import com.taltelio.legend.entity.CheckJdPayResult;
import com.taltelio.legend.entity.ConfirmBillCoupon;
import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.entity.OrderInfo;
import com.taltelio.legend.entity.Payment;
import com.taltelio.legend.entity.SettlementSaveVO;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.OrderApi;
import com.taltelio.legend.retrofit.api.SettlementApi;
import com.taltelio.legend.retrofit.param.TaoqiCouponParam;
import com.taltelio.legend.util.AppUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

/**
 * Collecting the payment of one order. An order without earlier payments is first confirmed with
 * its coupons and cards (the confirm bill part of the screen); an order paid in part takes the rest
 * with a member card and a payment method. A member card found by another mobile is used only
 * after that mobile's verification code. JD pay answers with a QR code, and the screen waits for
 * the payment.
 */
public class SettlementDetailsPresenter extends BasePresenter<SettlementDetailsPresenter.SettlementDetailsView> {
    /** The member cards the popup offers: the car owner's, or those found by a mobile. */
    public List<ConfirmBillCoupon.DiscountCard> discountCards;
    /** The card ticked in the popup, and the one taken when the popup was confirmed (0: none). */
    public int selectedCardId;
    public int usedCardId;
    /** The mobile of the card in use when it was found by a search. */
    public String cardMobile;
    /** A card of another mobile was found: the code sent to that mobile must be checked first. */
    public boolean needVerification;

    private int orderId;
    private String license;
    private int orderTag;
    private double payAmount;
    /** No earlier payment: the bill is confirmed with coupons and cards on this screen. */
    private boolean confirmMode;
    private String searchedMobile;
    private List<Payment> payments;
    private Payment pendingPayment;
    private Payment payment;
    private double cardAmount;
    private double cost;
    private Subscription payPolling;

    public SettlementDetailsPresenter(SettlementDetailsView view) {
        super(view);
    }

    @Override
    public void start(Bundle savedState) {
        orderId = mIntent.getIntExtra("id", 0);
        license = mIntent.getStringExtra("license");
        mView.initView();
        loadOrder();
        loadPayments();
    }

    public int getOrderId() {
        return orderId;
    }

    private void loadOrder() {
        Net.createService(SettlementApi.class)
                .getDebitOrderInfo(orderId)
                .compose(this.<Result<OrderInfo>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<OrderInfo>() {
                    @Override
                    public void onResult(Result<OrderInfo> result) {
                        OrderInfo info = result.data;
                        orderTag = info.orderTag;
                        payAmount = info.payAmount;
                        boolean paidBefore = info.historyPaymentList != null && !info.historyPaymentList.isEmpty();
                        confirmMode = !paidBefore;
                        mView.showTotalAmount(info.orderAmount);
                        mView.showOrderMoney(info.downPayment);
                        mView.setOrderMoneyDeducted(info.downPayment > 0);
                        mView.showHistoryPayments(info.historyPaymentList, info.orderAmount, info.paidAmount,
                                info.badAmount, paidBefore);
                        loadMemberCards();
                    }
                });
    }

    private void loadMemberCards() {
        Net.createService(SettlementApi.class)
                .getMemberCardsByMobile(orderId, null, orderTag)
                .compose(this.<Result<List<ConfirmBillCoupon.DiscountCard>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<ConfirmBillCoupon.DiscountCard>>() {
                    @Override
                    public void onResult(Result<List<ConfirmBillCoupon.DiscountCard>> result) {
                        discountCards = result.data;
                        boolean hasCard = discountCards != null && !discountCards.isEmpty();
                        if (confirmMode) {
                            mView.showConfirmBill(hasCard, payAmount, license);
                            return;
                        }
                        mView.setMemberCardVisible(hasCard);
                        if (!hasCard) {
                            return;
                        }
                        for (ConfirmBillCoupon.DiscountCard card : discountCards) {
                            if (card.selected) {
                                selectedCardId = usedCardId = card.cardId;
                                mView.setDiscountText(card.cardTypeDiscountStr);
                                mView.setMemberCardBalance(card.balance);
                            }
                        }
                    }
                });
    }

    /**
     * The answer carries "paymentList" (the methods the shop takes), "isBDTW" (the order's method
     * is fixed: the first of the list) and "memberCardUnsupported" (why no member card may pay).
     */
    private void loadPayments() {
        Net.createService(SettlementApi.class)
                .getPaymentList(orderId)
                .compose(this.<Result<Map<String, Object>>>initObservable())
                .subscribe(new TQSubscriber<Map<String, Object>>() {
                    @Override
                    public void onResult(Result<Map<String, Object>> result) {
                        Map<String, Object> data = result.data;
                        Gson gson = new Gson();
                        payments = gson.fromJson(gson.toJsonTree(data.get("paymentList")),
                                new TypeToken<List<Payment>>() {
                                }.getType());
                        if (Boolean.TRUE.equals(data.get("isBDTW")) && payments != null && !payments.isEmpty()) {
                            pendingPayment = payment = payments.get(0);
                            mView.setPaymentType(payment.name, payment.id, true);
                        }
                        Object unsupported = data.get("memberCardUnsupported");
                        if (unsupported instanceof String) {
                            mView.showMemberCardUnsupported((String) unsupported);
                        }
                    }
                });
    }

    public List<Payment> getPaymentList() {
        return payments;
    }

    public void selectPayment(int position) {
        for (int i = 0; i < payments.size(); i++) {
            payments.get(i).isSelected = i == position;
        }
        pendingPayment = payments.get(position);
    }

    public String getSelectedPaymentName() {
        return pendingPayment == null ? "" : pendingPayment.name;
    }

    /** The method ticked in the popup is taken when the popup is completed. */
    public void onPaymentSelected() {
        payment = pendingPayment;
    }

    /**
     * What is left to pay after the member card amount and the other deduction, never below 0,
     * rounded to the cent; the amount due is the confirmed bill's when the bill is confirmed here.
     */
    public double calculatePayAmount(float cardBalance, float deduction) {
        double due = confirmMode ? mView.getCardBalance() : payAmount;
        BigDecimal rest = BigDecimal.valueOf(due).subtract(BigDecimal.valueOf(cardBalance))
                .subtract(BigDecimal.valueOf(deduction));
        return rest.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public void searchMemberCard(final String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            AppUtil.showToast("请输入正确的手机号");
            return;
        }
        Net.createService(SettlementApi.class)
                .getMemberCardsByMobile(orderId, mobile, orderTag)
                .compose(this.<Result<List<ConfirmBillCoupon.DiscountCard>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<ConfirmBillCoupon.DiscountCard>>() {
                    @Override
                    public void onResult(Result<List<ConfirmBillCoupon.DiscountCard>> result) {
                        if (result.data == null || result.data.isEmpty()) {
                            AppUtil.showToast("该手机号下没有可用的会员卡");
                            mView.hideDiscountCardLayout();
                            return;
                        }
                        searchedMobile = mobile;
                        needVerification = true;
                        mView.showDiscountCards(result.data);
                    }
                });
    }

    public void sendVerificationCode() {
        Net.createService(SettlementApi.class)
                .sendMemberCode(searchedMobile, license)
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        mView.showVerificationCodeDialog(searchedMobile);
                    }
                });
    }

    public void checkVerificationCode(String code) {
        TQSubscriber<String> subscriber = new TQSubscriber<String>() {
            @Override
            public void onResult(Result<String> result) {
                needVerification = false;
                mView.showCloseAccountConfirm(result.data, true);
            }

            @Override
            public void onRequestError(ErrorType errorType) {
                mView.showCloseAccountConfirm(errorType.getErrorBody(), false);
            }
        };
        subscriber.showToast(false);
        Net.createService(SettlementApi.class)
                .checkMemberCode(code, searchedMobile)
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(subscriber);
    }

    /**
     * Checks the amounts before anything is sent and keeps them for closeAccount: something must
     * be collected, a member card amount needs a card, and a cash amount a payment method. Returns
     * the text the user confirms, or null (with a toast) when the amounts don't hold.
     */
    public String getCloseAccountTip(String cardBalance, String costText) {
        cardAmount = parseAmount(cardBalance);
        cost = parseAmount(costText);
        if (cardAmount < 0 || cost < 0) {
            AppUtil.showToast("请输入正确的金额");
            return null;
        }
        if (cardAmount == 0 && cost == 0) {
            AppUtil.showToast("请输入收款金额");
            return null;
        }
        if (cardAmount > 0 && usedCardId == 0) {
            AppUtil.showToast("请选择会员卡");
            return null;
        }
        if (cost > 0 && payment == null) {
            AppUtil.showToast("请选择支付方式");
            return null;
        }
        StringBuilder tip = new StringBuilder("本次收款");
        if (cardAmount > 0) {
            tip.append(String.format(Locale.CHINA, "\n%s：%.2f元", mView.getMemberCardBalanceTitleText(), cardAmount));
        }
        if (cost > 0) {
            tip.append(String.format(Locale.CHINA, "\n%s：%.2f元", payment.name, cost));
        }
        return tip.append("\n确认结算？").toString();
    }

    private static double parseAmount(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Settles the order with the amounts getCloseAccountTip took. */
    public void closeAccount(CardMember cardMember) {
        SettlementSaveVO vo = new SettlementSaveVO();
        vo.orderId = orderId;
        vo.cardId = cardMember != null && cardMember.id != 0 ? cardMember.id : usedCardId;
        vo.guestMobile = cardMember != null && cardMember.guestMobile != null ? cardMember.guestMobile : cardMobile;
        vo.cardAmount = cardAmount;
        vo.payAmount = cost;
        if (payment != null && cost > 0) {
            vo.paymentId = payment.id;
            vo.paymentName = payment.name;
        }
        vo.couponParam = confirmMode ? mView.getCouponParam() : null;
        Net.createService(OrderApi.class)
                .debitOrder(vo)
                .compose(this.<Result<AddOrderResult>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<AddOrderResult>() {
                    @Override
                    public void onResult(Result<AddOrderResult> result) {
                        AddOrderResult order = result.data;
                        // Flag 2: the payment is made by scanning the QR code.
                        if (order.getFlag() == 2) {
                            mView.showQrCode(order);
                        } else if (mIntent.getBooleanExtra("isFromWorkOrderDetail", false)) {
                            mView.onPaySuccess();
                        } else {
                            mView.onOrderSettled(order.getOrderId());
                        }
                    }
                });
    }

    /** Asks again until the server says the JD payment went through, or the screen is left. */
    public void queryPayResult(final int orderId) {
        payPolling = Net.createService(OrderApi.class)
                .checkJdPaySuccess(orderId)
                .delaySubscription(2, TimeUnit.SECONDS)
                .compose(this.<Result<CheckJdPayResult>>initObservable())
                .subscribe(new TQSubscriber<CheckJdPayResult>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResult(Result<CheckJdPayResult> result) {
                        if (result.data != null && result.data.getPaySuccess()) {
                            mView.onPaySuccess();
                        } else {
                            queryPayResult(orderId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        queryPayResult(orderId);
                    }
                });
    }

    @Override
    public void unRegistrePresenter() {
        super.unRegistrePresenter();
        if (payPolling != null) {
            payPolling.unsubscribe();
        }
    }

    public interface SettlementDetailsView extends BaseView {
        void initView();

        void showTotalAmount(double totalAmount);

        void showOrderMoney(double cash);

        void setOrderMoneyDeducted(boolean deducted);

        void showHistoryPayments(List<OrderInfo.HistoryPayment> payments, double totalAmount, double paidAmount,
                                 double lossesAmount, boolean hasHistoryCloseAccount);

        void showConfirmBill(boolean isHasCard, double extra, String licenseNum);

        double getCardBalance();

        TaoqiCouponParam getCouponParam();

        void setMemberCardVisible(boolean isShow);

        void setMemberCardEnabled(boolean enabled);

        void setMemberCardBalance(double limit);

        String getMemberCardBalanceTitleText();

        void setDiscountText(String discountText);

        void showMemberCardUnsupported(String unsupportedMessage);

        void showDiscountCards(List<ConfirmBillCoupon.DiscountCard> discountCardList);

        void hideDiscountCards();

        void hideDiscountCardLayout();

        void setPaymentType(String name, int payId, boolean isBDTW);

        void showVerificationCodeDialog(String mobile);

        void showCloseAccountConfirm(String data, boolean closeCarSuccess);

        void showFastOrderServices(ArrayList<FastOrderServices.FastOrderServicesItem> fastOrderServices);

        void showQrCode(AddOrderResult result);

        void onPaySuccess();

        void onOrderSettled(int orderId);
    }
}
