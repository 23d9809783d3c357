/*
 * Runs the confirm-bill screen for one order. start reads the order id, total and flags from the
 * intent and calls loadConfirmBill, which asks SettlementApi.getCardAndCoupon for the card and
 * coupon breakdown; outside ZHWX mode it fetches the bill first. Each later change (typed
 * discount, card toggle, coupon toggle) goes back through recalculateCoupons to the same endpoint.
 * applyCouponResult writes each reply into the shared card, discount, coupon and amount fields and
 * refreshes the view. Member verification is a separate chain: submitReferenceNo stores the
 * number, and verifyCardPassword checks the code and then loads cards. confirmBill and
 * buildCouponParam build their parameters from whatever state the last reply left.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.ConfirmBill;
import com.taltelio.legend.entity.ConfirmBillCoupon;
import com.taltelio.legend.entity.DiscountComboVO;
import com.taltelio.legend.entity.DiscountCouponVO;
import com.taltelio.legend.entity.MemberCoupon;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.SettlementApi;
import com.taltelio.legend.retrofit.param.TaoqiCouponParam;
import com.taltelio.legend.util.AppUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

public class ConfirmBillPresenter extends BasePresenter<ConfirmBillPresenter.ConfirmBillView> {
    /**
     * Amount due from the last coupon reply.
     */
    public double receiveAmount;
    /**
     * cardBalance and cardId come from the last reply's discount card. cardId is sent with every
     * coupon request.
     */
    public double cardBalance;
    public int cardId;
    /**
     * When true, the bill fetch is skipped and totalAmount comes only from the intent.
     */
    public boolean isZhwxOrder;
    /**
     * Set by submitReferenceNo and later read by verifyCardPassword and loadDiscountCards.
     */
    public String referenceNo;
    public String couponCode;
    /**
     * Card from the last reply; null or cardId 0 means no card is applied.
     */
    public ConfirmBillCoupon.DiscountCard discountCard;
    /**
     * Replaced only when a reply carries a non-empty list, so an empty reply keeps the previous
     * cards.
     */
    public List<ConfirmBillCoupon.DiscountCard> cardList;
    private ConfirmBill bill;
    /**
     * Used as the card flag of the first request in ZHWX mode only.
     */
    private boolean hasCard;
    private int orderId;
    /**
     * Discount amount from the last reply. toggleCoupon resends it, and confirmBill submits it.
     */
    private double discountAmount;
    /**
     * Card state as reported by the last reply, not the checkbox itself.
     */
    private boolean cardSelected;
    public String license;
    /**
     * Both coupon lists are rebuilt from every reply.
     */
    private List<MemberCoupon> memberCoupons;
    private List<MemberCoupon> guestCoupons;
    /**
     * Committed selection. It is replaced only when a toggleCoupon request terminates.
     */
    private List<MemberCoupon> selectedCoupons;
    /**
     * Starts as the intent's value and is overwritten by the bill total outside ZHWX mode.
     */
    private double totalAmount;

    public ConfirmBillPresenter(ConfirmBillView mView) {
        super(mView);
    }

    public interface ConfirmBillView extends BaseView {
        void setZhwxMode(boolean isZhwxOrder);

        void showCouponPopup(List<MemberCoupon> couponListForMember,List<MemberCoupon> couponListForGuest);

        void showNoCards();

        void showCardList(List<ConfirmBillCoupon.DiscountCard> discountCards);

        void showBillConfirmed();

        void showPaymentInfo(String paymentInfo);

        void showCardVerified(String message);

        void showVerifyFailed();

        void dismissCouponPopup();

        void showTrimmedAmount(String trim);

        void showCardUnavailable(String nonAvailableStr);

        void showDiscountAmount(double discountAmount);

        void showCardDiscount(String cardTypeDiscountStr);

        void showAmounts(double totalAmount, double totalDiscountedAmount, double paymentAmount);
    }

    /**
     * Single sink for every coupon reply. With no card, cardSelected is forced to false and the
     * server's reason is shown, or a fixed label when the reason is empty. cardBalance and cardId
     * are not reset in that branch, so they keep the previous card's values. The coupon lists are
     * rebuilt before the popup is refreshed, so the popup never shows the lists from an older
     * reply.
     */
    private void applyCouponResult(ConfirmBillCoupon couponBill) {
        discountCard = couponBill.discountCard;
        if (couponBill.discountCardVOList != null && couponBill.discountCardVOList.size() > 0) {
            cardList = couponBill.discountCardVOList;
        }

        if (discountCard == null || discountCard.cardId == 0) {
            cardSelected = false;
            String nonAvailable = couponBill.nonAvailableStr;
            if (TextUtils.isEmpty(nonAvailable)) {
                nonAvailable = "不使用会员卡";
            }
            mView.showCardUnavailable(nonAvailable);
        } else {
            cardBalance = discountCard.balance;
            cardId = discountCard.cardId;
            cardSelected = discountCard.selected;
            mView.showCardDiscount(discountCard.cardTypeDiscountStr);
        }
        discountAmount = couponBill.discountAmount;
        mView.showDiscountAmount(discountAmount);

        buildMemberCoupons(couponBill.discountComboList, couponBill.discountCouponList, couponBill
                        .guestDiscountComboList,
                couponBill.guestDiscountCouponList);
        mView.showCouponPopup(memberCoupons,guestCoupons);

        receiveAmount = couponBill.receiveAmount;
        // The total shown is the locally held totalAmount; the discounted total and amount due
        // come from the reply.
        mView.showAmounts(totalAmount, couponBill.totalDiscountAmount, receiveAmount);
    }

    /**
     * Both paths send a first-load request with input 0 and no coupons. Outside ZHWX mode, flatMap
     * delays the coupon request until the bill has set totalAmount, and bill.isMemberChoose
     * replaces hasCard as the card flag. The progress transformer sits after flatMap, so one
     * dialog covers both requests.
     */
    private void loadConfirmBill() {
        if (isZhwxOrder) {
            requestCouponBill(true, hasCard, 0D, null)
                    .compose(this.<Result<ConfirmBillCoupon>>initProgressDialogObservable())
                    .subscribe(new TQSubscriber<ConfirmBillCoupon>() {
                        @Override
                        public void onResult(Result<ConfirmBillCoupon> couponBillResult) {
                            applyCouponResult(couponBillResult.data);
                        }
                    });
        } else {
            Net.createService(SettlementApi.class)
                    .getConfirmBill(orderId)
                    .flatMap(new Func1<Result<ConfirmBill>, Observable<Result<ConfirmBillCoupon>>>() {
                        @Override
                        public Observable<Result<ConfirmBillCoupon>> call(Result<ConfirmBill> result) {
                            bill = result.data;
                            totalAmount = bill.totalAmount;

                            return requestCouponBill(true, bill.isMemberChoose, 0D, null);
                        }
                    })
                    .compose(this.<Result<ConfirmBillCoupon>>initProgressDialogObservable())
                    .subscribe(new TQSubscriber<ConfirmBillCoupon>() {
                        @Override
                        public void onResult(Result<ConfirmBillCoupon> couponBillResult) {
                            applyCouponResult(couponBillResult.data);
                        }
                    });
        }
    }

    /**
     * doAfterTerminate runs onFinish after success or error alike, so a caller's commit step runs
     * whichever way the request ends.
     */
    private void recalculateCoupons(boolean cardSelected, Double inputAmount,
                                    List<MemberCoupon> memberCoupons, Action0 onFinish) {
        requestCouponBill(false, cardSelected, inputAmount, memberCoupons)
                .compose(this.<Result<ConfirmBillCoupon>>initProgressDialogObservable())
                .doAfterTerminate(onFinish)
                .subscribe(new TQSubscriber<ConfirmBillCoupon>() {
                    @Override
                    public void onResult(Result<ConfirmBillCoupon> result) {
                        applyCouponResult(result.data);
                    }
                });
    }

    /**
     * The cardSelected parameter shadows the field. cardId, couponCode, orderId and totalAmount
     * are read from the fields when the request is built.
     */
    private Observable<Result<ConfirmBillCoupon>> requestCouponBill(boolean firstLoad, boolean cardSelected,
                                                                    Double inputAmount,
                                                                    List<MemberCoupon> memberCoupons) {
        return Net.createService(SettlementApi.class)
                .getCardAndCoupon(new TaoqiCouponParam(cardSelected, cardId, couponCode, firstLoad, orderId, totalAmount,
                        inputAmount, null, memberCoupons));
    }

    /**
     * Both a null or empty list and a request error lead to showNoCards. The fixed argument 3 is
     * passed through unchanged.
     */
    private void loadDiscountCards() {
        Net.createService(SettlementApi.class)
                .getMemberCardsByMobile(orderId, referenceNo, 3)
                .compose(this.<Result<List<ConfirmBillCoupon.DiscountCard>>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<List<ConfirmBillCoupon.DiscountCard>>() {
                    @Override
                    public void onResult(Result<List<ConfirmBillCoupon.DiscountCard>> result) {
                        if (result.data != null && result.data.size() > 0) {
                            mView.showCardList(result.data);
                        } else {
                            mView.showNoCards();
                        }
                    }

                    @Override
                    public void onRequestError(ErrorType type) {
                        mView.showNoCards();
                    }
                });
    }

    /**
     * Flattens four server lists into two. Member combos and then member coupons go into
     * memberCoupons, and guest combos and then guest coupons go into guestCoupons; null lists are
     * skipped. A combo's useCount falls back to 1 when it is null or zero; compareTo treats 0.00
     * as zero, which BigDecimal.equals would not. So a useCount of 0 becomes 1 and 2 stays 2.
     * Plain coupons always get a useCount and serviceCount of 1.
     */
    private void buildMemberCoupons(List<DiscountComboVO> comboAccountList,
                                    List<DiscountCouponVO> couponAccountList,
                                    List<DiscountComboVO> guestComboAccountList,
                                    List<DiscountCouponVO> guestCouponAccountList) {
        memberCoupons = new ArrayList<>();
        guestCoupons = new ArrayList<>();
        if (comboAccountList != null) {
            for (DiscountComboVO discountComboVO : comboAccountList) {
                MemberCoupon coupon = new MemberCoupon();
                coupon.isCombo = true;
                coupon.comboId = discountComboVO.accountComboId;
                coupon.comboServiceId = discountComboVO.serviceId;
                coupon.name = discountComboVO.comboName;
                coupon.available = discountComboVO.available;
                coupon.discountAmount = discountComboVO.discountAmount;
                coupon.expireTimeFormat = discountComboVO.expireDateStr;
                coupon.serviceCount = discountComboVO.serviceCount;
                coupon.useCount = (discountComboVO.useCount != null && discountComboVO.useCount.compareTo
                        (BigDecimal.ZERO) != 0)
                        ? discountComboVO.useCount
                        : BigDecimal.ONE;
                coupon.isSelected = discountComboVO.selected;
                coupon.explanation = discountComboVO.serviceName;
                coupon.deductType = discountComboVO.deductType;
                coupon.relUnit = discountComboVO.relUnit;
                memberCoupons.add(coupon);
            }
        }

        if (couponAccountList != null) {
            for (DiscountCouponVO discountCoupon : couponAccountList) {
                MemberCoupon coupon = new MemberCoupon();
                coupon.isCombo = false;
                coupon.type = discountCoupon.couponType;
                coupon.accountCouponId = discountCoupon.accountCouponId;
                coupon.couponSn = discountCoupon.couponSn;
                coupon.name = discountCoupon.couponName;
                coupon.available = discountCoupon.available;
                coupon.discount = discountCoupon.discount;
                coupon.couponAmount = discountCoupon.couponAmount;
                coupon.discountAmount = discountCoupon.discountAmount;
                coupon.expireTimeFormat = discountCoupon.expireDateStr;
                coupon.useCount = BigDecimal.ONE;
                coupon.isSelected = discountCoupon.selected;
                coupon.serviceCount = BigDecimal.ONE;
                coupon.explanation = discountCoupon.ruleStr;
                memberCoupons.add(coupon);
            }
        }

        if(guestComboAccountList != null){
            for (DiscountComboVO discountComboVO : guestComboAccountList) {
                MemberCoupon coupon = new MemberCoupon();
                coupon.isCombo = true;
                coupon.comboId = discountComboVO.accountComboId;
                coupon.comboServiceId = discountComboVO.serviceId;
                coupon.name = discountComboVO.comboName;
                coupon.available = discountComboVO.available;
                coupon.discountAmount = discountComboVO.discountAmount;
                coupon.expireTimeFormat = discountComboVO.expireDateStr;
                coupon.serviceCount = discountComboVO.serviceCount;
                coupon.useCount = (discountComboVO.useCount != null && discountComboVO.useCount.compareTo(BigDecimal.ZERO) != 0)
                        ? discountComboVO.useCount
                        : BigDecimal.ONE;
                coupon.isSelected = discountComboVO.selected;
                coupon.explanation = discountComboVO.serviceName;
                coupon.deductType = discountComboVO.deductType;
                coupon.relUnit = discountComboVO.relUnit;
                guestCoupons.add(coupon);
            }
        }

        if(guestCouponAccountList != null){
            for (DiscountCouponVO discountCoupon : guestCouponAccountList) {
                MemberCoupon coupon = new MemberCoupon();
                coupon.isCombo = false;
                coupon.type = discountCoupon.couponType;
                coupon.accountCouponId = discountCoupon.accountCouponId;
                coupon.couponSn = discountCoupon.couponSn;
                coupon.name = discountCoupon.couponName;
                coupon.available = discountCoupon.available;
                coupon.discount = discountCoupon.discount;
                coupon.couponAmount = discountCoupon.couponAmount;
                coupon.discountAmount = discountCoupon.discountAmount;
                coupon.expireTimeFormat = discountCoupon.expireDateStr;
                coupon.useCount = BigDecimal.ONE;
                coupon.isSelected = discountCoupon.selected;
                coupon.serviceCount = BigDecimal.ONE;
                coupon.explanation = discountCoupon.ruleStr;
                guestCoupons.add(coupon);
            }
        }
    }

    /**
     * A negative amount only shows a toast and sends nothing. Otherwise the request takes cardId 0
     * when no card is held, plus the committed selectedCoupons and discountAmount from the last
     * reply. The receiveAmount argument is submitted as given rather than the field of the same
     * name.
     */
    public void confirmBill(double receiveAmount,String code) {
        if (receiveAmount < 0) {
            AppUtil.showToast("应收金额不能小于0");
        } else {
            int cardId = discountCard != null ? discountCard.cardId : 0;

            TaoqiCouponParam taoqiCouponParam = new TaoqiCouponParam(orderId, cardId, couponCode,
                    cardSelected, totalAmount, discountAmount, null, selectedCoupons, receiveAmount,code);

            Net.createService(SettlementApi.class)
                    .confirmBill(taoqiCouponParam)
                    .compose(this.<Result<String>>initProgressDialogObservable())
                    .subscribe(new TQSubscriber<String>() {
                        @Override
                        public void onResult(Result<String> result) {
                            AppUtil.showToast("确认账单成功");
                            mView.showBillConfirmed();
                        }
                    });
        }
    }

    /**
     * Empty input counts as 0. Input that is not a number is ignored and nothing is
     * recalculated.
     */
    public void onDiscountAmountChanged(String input) {
        Double inputAmount;
        if (!TextUtils.isEmpty(input)) {
            try {
                inputAmount = Double.parseDouble(input);
            } catch (NumberFormatException e) {
                return;
            }
        } else {
            inputAmount = 0D;
        }
        // Resends the committed coupon selection. There is nothing to commit afterwards, so the
        // callback is empty. For example, "12.5" sends 12.5 and "" sends 0.
        recalculateCoupons(cardSelected, inputAmount, selectedCoupons, new Action0() {
            @Override
            public void call() {
            }
        });
    }

    public void submitReferenceNo(String referenceNo) {
        // Stored before the request, so verifyCardPassword can use it while this call is still
        // pending.
        this.referenceNo = referenceNo;
        Net.createService(SettlementApi.class)
                .sendMemberCode(referenceNo, license)
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        if(result.success){
                            // The field is read when the reply arrives, so a newer submission's
                            // number would be shown. Data "X" with number "123" displays "X 123".
                            String paymentInfo = result.data + " " + ConfirmBillPresenter.this.referenceNo;
                            mView.showPaymentInfo(paymentInfo);
                        }
                    }

                });
    }

    /**
     * A false success flag and a request error both lead to showVerifyFailed. Cards are loaded
     * only after a successful check.
     */
    public void verifyCardPassword(String cardPassword) {
        Net.createService(SettlementApi.class)
                .checkMemberCode(cardPassword, referenceNo)
                .compose(this.<Result<String>>initProgressDialogObservable())
                .subscribe(new TQSubscriber<String>() {
                    @Override
                    public void onResult(Result<String> result) {
                        if (result.success) {
                            mView.showCardVerified(result.data);
                            loadDiscountCards();
                        } else {
                            mView.showVerifyFailed();
                        }
                    }

                    @Override
                    public void onRequestError(ErrorType type) {
                        mView.showVerifyFailed();
                    }
                });
    }

    /**
     * Rebuilds the selection from the isSelected flags of the last reply's coupons. The tapped
     * coupon is removed (first equal match) and added back at the end unless its useCount is zero,
     * so a zero count deselects it. The current discountAmount is resent, keeping any typed
     * discount. The selection is committed and the popup closed only when the request terminates.
     */
    public void toggleCoupon(final MemberCoupon coupon) {
        final List<MemberCoupon> selected = new ArrayList<>();
        for (MemberCoupon coupon1 : memberCoupons) {
            if (coupon1.isSelected) {
                selected.add(coupon1);
            }
        }
        for (MemberCoupon coupon1 : guestCoupons) {
            if (coupon1.isSelected) {
                selected.add(coupon1);
            }
        }

        // 扣掉旧的 coupon
        selected.remove(coupon);

        // useCount 不为 0 时加回去
        if (coupon.useCount.doubleValue() != 0) {
            selected.add(coupon);
        }

        // 计算 coupon
        recalculateCoupons(cardSelected, discountAmount, selected, new Action0() {
            @Override
            public void call() {
                selectedCoupons = selected;
                mView.dismissCouponPopup();
            }
        });
    }

    public void onCardSelectChanged(boolean checked) {
        // The checkbox value is sent with a null input amount. cardSelected itself changes only
        // when the reply is applied.
        recalculateCoupons(checked,null,selectedCoupons,new Action0() {
            @Override
            public void call() {
            }
        });
    }

    @Override
    public void start(Bundle savedState) {
        // Missing extras default to false, 0 or null; orderId 0 is then sent as is.
        isZhwxOrder = mIntent.getBooleanExtra("isZHWXOrder", false);
        totalAmount = mIntent.getDoubleExtra("totalAmout", 0);
        hasCard = mIntent.getBooleanExtra("isHasCard", false);
        orderId = mIntent.getIntExtra("id", 0);
        license = mIntent.getStringExtra("license");
        loadConfirmBill();
        mView.setZhwxMode(isZhwxOrder);
    }

    /**
     * Builds the same parameters confirmBill submits, but with a null coupon code and no check for
     * a negative amount.
     */
    public TaoqiCouponParam buildCouponParam(double paymentAmount,String code) {
        int cardId = discountCard != null ? discountCard.cardId : 0;
        return new TaoqiCouponParam(orderId, cardId, null,
                cardSelected, totalAmount, discountAmount, null, selectedCoupons, paymentAmount,code);
    }

    /**
     * Keeps at most two digits after the first dot and only reports the trimmed value to the view.
     * For "12.345" the dot is at 2, so subEndIndex is 5, which is less than 6, giving "12.34".
     * "12.34" has length 5, so nothing is trimmed, and input without a dot is left alone.
     */
    public void limitDecimalInput(CharSequence s) {
        String val = s.toString();
        if (val.contains(".")) {
            int decimalPlacesIndex = val.indexOf(".") + 2;
            int subEndIndex = decimalPlacesIndex + 1;
            if (subEndIndex < val.length()) {
                String trim = val.substring(0, subEndIndex);
                mView.showTrimmedAmount(trim);
            }
        }
    }
}
