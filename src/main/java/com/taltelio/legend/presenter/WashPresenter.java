/*
 * Drives the car-wash billing screen. It loads the wash options, asks the server to price a chosen
 * service for a member, turns the returned combos and coupons into an available list and an
 * unavailable list, submits the order and polls for a payment result. Every pricing request goes
 * through requestMemberCoupons, which stores serviceId and amount and sends the current member
 * fields and useCardDiscount. createOrder reads discountAmount, noMemberPaymentAvailable and
 * selectedCoupons as the last pricing call left them. The member-code flow runs queryPlateInfo and
 * then verifyCode, which share guestMobile, and finally loads discount cards for the last priced
 * service.
 */
package com.taltelio.legend.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltelio.legend.base.BasePresenter;
import com.taltelio.legend.base.BaseView;
import com.taltelio.legend.entity.AddOrderResult;
import com.taltelio.legend.entity.CarWashDiscountSelected;
import com.taltelio.legend.entity.CheckJdPayResult;
import com.taltelio.legend.entity.ConfirmBillCoupon;
import com.taltelio.legend.entity.DiscountComboVO;
import com.taltelio.legend.entity.DiscountCouponVO;
import com.taltelio.legend.entity.MemberCoupon;
import com.taltelio.legend.entity.WashCar;
import com.taltelio.legend.libraries.net.Net;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.TQSubscriber;
import com.taltelio.legend.retrofit.api.OrderApi;
import com.taltelio.legend.retrofit.api.SettlementApi;
import com.taltelio.legend.retrofit.api.WashCarApi;
import com.taltelio.legend.retrofit.param.WashCarParam;
import com.taltelio.legend.retrofit.param.WashOrderMemberInfoParam;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.SpUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class WashPresenter extends BasePresenter<WashPresenter.WashView> {

  /**
   * Sent as the member mobile in each pricing request, and as guestMobile when an order is
   * created.
   */
  public String memberMobile;
  /**
   * Read but never assigned in this class, and passed with every pricing request and order.
   */
  public Integer cardMemberId;
  /**
   * Replaced with the card list from each successful pricing response.
   */
  public List<ConfirmBillCoupon.DiscountCard> discountCards;
  /**
   * 会员的套餐及优惠券列表
   */
  private List<MemberCoupon> availableCoupons;
  /**
   * 客户的套餐及优惠券列表
   */
  private List<MemberCoupon> unavailableCoupons;
  /**
   * 选中的优惠券列表
   */
  public List<MemberCoupon> selectedCoupons;
  /**
   * 车牌号
   */
  private String carLicense;
  /**
   * Set by queryPlateInfo so that verifyCode and loadDiscountCards can reuse the same number.
   */
  private String guestMobile;
  /**
   * Label chosen in the pricing response: the card's own text, the server's reason text, or a
   * fixed fallback.
   */
  private String cardTypeDiscountStr;
  /**
   * 选择的服务id
   */
  private int serviceId;
  /**
   * 选择的金额
   */
  private float amount;
  /**
   * 优惠金额
   */
  private double discountAmount = 0;
  /**
   * 是否使用了会员卡折扣
   */
  private boolean useCardDiscount = true;
  /**
   * 是否无可用的会员支付方式
   */
  private boolean noMemberPaymentAvailable = false;

  public WashPresenter(WashView view) {
    super(view);
  }

  @Override
  public void start(Bundle savedInstanceState) {
    // The view is initialised before the wash list is requested, so showWashCar always finds built
    // widgets.
    mView.initData();
    mView.initView();
    loadWashCar();
  }

  private void loadWashCar() {
    Net.createService(WashCarApi.class)
        .getWashCar()
        .compose(initProgressDialogObservable())
        .subscribe(new TQSubscriber<WashCar>() {
          @Override
          public void onResult(Result<WashCar> response) {
            mView.showWashCar(response.data);
          }
        });
  }

  /**
   * 获取会员信息
   */
  public void requestMemberPayment(final String carLicense, int serviceId, float amount) {
    // Sends no coupons, so the server chooses the default discounts. The completion action runs
    // after success or failure, records the plate and empties the selection.
    requestMemberCoupons(carLicense, serviceId, amount, null, new Action0() {
      @Override
      public void call() {
        WashPresenter.this.carLicense = carLicense;
        selectedCoupons = new ArrayList<>();
      }
    });
  }

  /**
   * 获取会员信息
   */
  public void requestMemberPaymentWithCard(final String carLicense, int serviceId,
      float amount, boolean useCardDiscount) {
    // The flag stays set after this call, so later selectCoupon and createOrder calls use it too.
    this.useCardDiscount = useCardDiscount;
    requestMemberCoupons(carLicense, serviceId, amount, null, new Action0() {
      @Override
      public void call() {
        WashPresenter.this.carLicense = carLicense;
        selectedCoupons = new ArrayList<>();
      }
    });
  }

  /**
   * 获取会员优惠
   */
  private void requestMemberCoupons(final String carLicense, int serviceId, float amount,
      List<MemberCoupon> coupons, Action0 action0) {
    // Stored before validation, so loadDiscountCards uses these values even when the request below
    // is rejected.
    this.serviceId = serviceId;
    this.amount = amount;

    // Rejects only when both values are negative. For example, serviceId -1 with amount 30 still
    // goes to the server.
    if (serviceId < 0 && amount < 0) {
      AppUtil.showToast("请选择支付方式");
      return;
    }
    WashOrderMemberInfoParam param =
        new WashOrderMemberInfoParam(cardMemberId, memberMobile, carLicense, serviceId, amount,
            useCardDiscount, coupons);
    Net.createService(WashCarApi.class)
        .calculateBill(param)
        .compose(initProgressDialogObservable())
        .doAfterTerminate(action0)
        .subscribe(new TQSubscriber<ConfirmBillCoupon>() {
          @Override
          public void onRequestError(ErrorType errorType) {
            // Marks "no card" on failure only when the plate differs from the last requested one,
            // or when none has been stored yet.
            if (!carLicense.equals(WashPresenter.this.carLicense)) {
              mView.showNoCardAvailable();
            }
          }

          @Override
          public void onResult(Result<ConfirmBillCoupon> response) {
            discountCards = response.data.discountCardVOList;
            // A missing discount amount counts as 0, which createOrder sends when discounts are
            // used.
            discountAmount =
                response.data.discountAmount == null ? 0 : response.data.discountAmount.doubleValue();
            if (!TextUtils.isEmpty(response.errorMsg)) {
              AppUtil.showToast(response.errorMsg);
            }
            buildCouponLists(response.data.discountComboList, response.data.discountCouponList,
                response.data.guestDiscountComboList, response.data.guestDiscountCouponList);
            // Cleared on every success so that a stale flag cannot block createOrder.
            noMemberPaymentAvailable = false;
            // A card object with cardId 0 counts as no card here, but it still counts as a card
            // for the member flag passed to showBillSummary.
            if ((response.data.discountCard == null || response.data.discountCard.cardId == 0)
                && (availableCoupons == null || availableCoupons.size() == 0)) {
              AppUtil.showToast("暂无可用的会员支付方式");
              noMemberPaymentAvailable = true;
              mView.showNoCardAvailable();
            }
            cardTypeDiscountStr = response.data.discountCard != null
                ? response.data.discountCard.cardTypeDiscountStr : TextUtils.isEmpty(
                response.data.nonAvailableStr) ? "不使用会员卡" : response.data.nonAvailableStr;

            // isMember is true when any available coupon exists or the response has any card
            // object.
            mView.showBillSummary(response.data.discountCard, response.data.receiveAmount,
                response.data.totalDiscountAmount,
                (availableCoupons != null && availableCoupons.size() > 0)
                    || response.data.discountCard != null);
            mView.showCoupons(availableCoupons, unavailableCoupons);
          }
        });
  }

  /**
   * 将会员和客户的套餐及优惠券分别转换到两个列表
   */
  private void buildCouponLists(List<DiscountComboVO> discountComboList,
      List<DiscountCouponVO> discountCouponList, List<DiscountComboVO> guestDiscountComboList,
      List<DiscountCouponVO> guestDiscountCouponList) {
    // Fresh lists on each call, so entries from an earlier response vanish. Member combos and then
    // member coupons go to availableCoupons, and guest combos and then guest coupons go to
    // unavailableCoupons.
    availableCoupons = new ArrayList<>();
    unavailableCoupons = new ArrayList<>();
    if (discountComboList != null) {
      for (DiscountComboVO combo : discountComboList) {
        MemberCoupon coupon = new MemberCoupon();
        coupon.isCombo = true;
        coupon.comboId = combo.accountComboId;
        coupon.comboServiceId = combo.serviceId;
        coupon.name = combo.comboName;
        coupon.available = combo.available;
        coupon.discountAmount = combo.discountAmount;
        coupon.expireTimeFormat = combo.expireDateStr;
        coupon.serviceCount = combo.serviceCount;
        coupon.isSelected = combo.selected;
        // A null or zero use count becomes 1, and any other value is kept. For example, 0 gives 1
        // and 3 gives 3.
        coupon.useCount = combo.useCount == null || combo.useCount.compareTo(BigDecimal.ZERO) == 0
                          ? BigDecimal.ONE : combo.useCount;
        coupon.explanation = combo.serviceName;
        coupon.deductType = combo.deductType;
        coupon.relUnit = combo.relUnit;
        availableCoupons.add(coupon);
      }
    }

    if (discountCouponList != null) {
      for (DiscountCouponVO couponVO : discountCouponList) {
        MemberCoupon coupon = new MemberCoupon();
        coupon.isCombo = false;
        coupon.type = couponVO.couponType;
        coupon.accountCouponId = couponVO.accountCouponId;
        coupon.couponSn = couponVO.couponSn;
        coupon.name = couponVO.couponName;
        coupon.available = couponVO.available;
        coupon.discount = couponVO.discount;
        coupon.couponAmount = couponVO.couponAmount;
        coupon.discountAmount = couponVO.discountAmount;
        coupon.expireTimeFormat = couponVO.expireDateStr;
        // Plain coupons always count as one use of one service.
        coupon.useCount = BigDecimal.ONE;
        coupon.serviceCount = BigDecimal.ONE;
        coupon.isSelected = couponVO.selected;
        coupon.explanation = couponVO.ruleStr;
        availableCoupons.add(coupon);
      }
    }

    if (guestDiscountComboList != null) {
      for (DiscountComboVO combo : guestDiscountComboList) {
        MemberCoupon coupon = new MemberCoupon();
        coupon.isCombo = true;
        coupon.comboId = combo.accountComboId;
        coupon.comboServiceId = combo.serviceId;
        coupon.name = combo.comboName;
        coupon.available = combo.available;
        coupon.discountAmount = combo.discountAmount;
        coupon.expireTimeFormat = combo.expireDateStr;
        coupon.serviceCount = combo.serviceCount;
        // Same defaulting as for member combos: null or zero gives 1.
        coupon.useCount = combo.useCount == null || combo.useCount.compareTo(BigDecimal.ZERO) == 0
                          ? BigDecimal.ONE : combo.useCount;
        coupon.isSelected = combo.selected;
        coupon.explanation = combo.serviceName;
        coupon.deductType = combo.deductType;
        coupon.relUnit = combo.relUnit;
        unavailableCoupons.add(coupon);
      }
    }

    if (guestDiscountCouponList != null) {
      for (DiscountCouponVO couponVO : guestDiscountCouponList) {
        MemberCoupon coupon = new MemberCoupon();
        coupon.isCombo = false;
        coupon.type = couponVO.couponType;
        coupon.accountCouponId = couponVO.accountCouponId;
        coupon.couponSn = couponVO.couponSn;
        coupon.name = couponVO.couponName;
        coupon.available = couponVO.available;
        coupon.discount = couponVO.discount;
        coupon.couponAmount = couponVO.couponAmount;
        coupon.discountAmount = couponVO.discountAmount;
        coupon.expireTimeFormat = couponVO.expireDateStr;
        coupon.useCount = BigDecimal.ONE;
        coupon.isSelected = couponVO.selected;
        coupon.serviceCount = BigDecimal.ONE;
        coupon.explanation = couponVO.ruleStr;
        unavailableCoupons.add(coupon);
      }
    }
  }

  public void setUseCardDiscount(boolean useCardDiscount) {
    this.useCardDiscount = useCardDiscount;
  }

  public String getCardTypeDiscountStr() {
    return cardTypeDiscountStr;
  }

  /**
   * Each new request starts as soon as the previous one answers. Only a successful response whose
   * paySuccess is true ends the loop.
   */
  public void pollJdPayResult(final int orderId) {
    Net.createService(OrderApi.class).checkJdPaySuccess(orderId).compose(initObservable())
        .subscribe(new TQSubscriber<CheckJdPayResult>() {
          // Overridden with an empty body so that the subscriber's default start handling does not
          // run on each poll.
          @Override
          public void onStart() {

          }

          @Override
          public void onResult(Result<CheckJdPayResult> response) {
            if (!response.success || response.data == null || !response.data.getPaySuccess()) {
              //继续轮询
              pollJdPayResult(orderId);
            } else {
              //支付成功 显示文案
              AppUtil.showToast(response.data.getTintMessage());
              mView.onPaySuccess(orderId);
            }
          }

          @Override
          public void onError(Throwable e) {
            //继续轮询
            pollJdPayResult(orderId);
          }
        });
  }

  /**
   * 选择优惠券
   */
  public void selectCoupon(final int serviceId, float amount, MemberCoupon promotion) {
    // Same guard as the pricing request: both values negative means nothing is chosen.
    if (serviceId < 0 && amount < 0) {
      AppUtil.showToast("请选择支付方式");
      return;
    }
    // 重置选中优惠券列表
    final List<MemberCoupon> selected = new ArrayList<>();
    // Rebuilds the selection from the last response. Member items count only if they are both
    // available and selected, while guest items count whenever they are selected.
    for (MemberCoupon coupon : availableCoupons) {
      if (coupon.available && coupon.isSelected) {
        selected.add(coupon);
      }
    }
    for (MemberCoupon coupon : unavailableCoupons) {
      if (coupon.isSelected) {
        selected.add(coupon);
      }
    }
    //将选择的promotion 加到选中列表
    selected.remove(promotion);
    if (!promotion.useCount.equals(BigDecimal.ZERO)) {
      selected.add(promotion);
    }
    // Reuses the plate from the earlier pricing call. Because the action runs after either
    // outcome, selectedCoupons takes the requested list even when the request fails.
    requestMemberCoupons(carLicense, serviceId, amount, selected, new Action0() {
      @Override
      public void call() {
        selectedCoupons = selected;
        mView.onCouponSelected();
      }
    });
  }

  public void createOrder(String carLicense, String imgUrl, final int orderServiceId,
      final float servicePrice, Object workerIds, Object paymentId, String paymentName,
      final int isSign, boolean useCoupons, String cardDiscountReason, boolean useDiscount,
      String note) {
    // Stops only when both the service id and the price are negative.
    if (orderServiceId < 0 && servicePrice < 0) {
      AppUtil.showToast("请选择洗车服务");
      return;
    }

    // Blocks a discounted order when the last pricing call found no card and no available coupon.
    if (noMemberPaymentAvailable && useDiscount) {
      AppUtil.showToast("暂无可用的会员卡或优惠券");
      return;
    }

    WashCarParam param = new WashCarParam();
    param.orderServiceId = orderServiceId;
    param.servicePrice = servicePrice;
    param.useCardDiscount = useCardDiscount;
    param.postscript = note;
    // Without discounts the order carries 0 instead of the last priced discount.
    param.discountAmount = useDiscount ? discountAmount : 0;
    // A card discount reason is attached only when isSign is 0, and only when discounts are used.
    if (isSign == 0) {
      param.cardDiscountReason = useDiscount ? cardDiscountReason : null;
    }
    param.cardMemberId = cardMemberId;
    param.guestMobile = memberMobile;
    if (!TextUtils.isEmpty(imgUrl)) {
      param.imgUrl = imgUrl;
    }

    if (workerIds != null) {
      param.workerIds = workerIds.toString();
    }

    param.isSign = isSign;

    // 支付方式
    int payment = paymentId != null ? (Integer) paymentId : -1;
    param.carLicense = carLicense;
    // Payment type 1 pays with the given method, 2 pays with the coupons from the last selection,
    // and 3 uses neither.
    if (payment != -1) {
      param.paymentType = 1;
      WashCarParam.DebitBillFlowBO debitBillFlowBO = new WashCarParam.DebitBillFlowBO();
      param.debitBillFlowBO = debitBillFlowBO;
      debitBillFlowBO.paymentId = payment;
      debitBillFlowBO.paymentName = paymentName;
    } else {
      if (useCoupons) {
        param.paymentType = 2;
        param.setCoupon(selectedCoupons);
      } else {
        param.paymentType = 3;
      }
    }
    Net.createService(WashCarApi.class)
        .addWashOrder(param)
        .compose(initProgressDialogObservable())
        .subscribe(new TQSubscriber<AddOrderResult>() {
          @Override
          public void onResult(Result<AddOrderResult> response) {
            // Only the service with id 0 has its price remembered, as the custom price.
            if (orderServiceId == 0) {
              //服务id为0时保存价格
              SpUtil.setCustomPrice(servicePrice);
            }
            AppUtil.showToast("创建成功");
            mView.showOrderCreated(response.data);
          }
        });
  }

  /**
   * Keeps the mobile for verifyCode. The plate comes from the last pricing request.
   */
  public void queryPlateInfo(String mobile) {
    this.guestMobile = mobile;
    Net.createService(SettlementApi.class)
        .sendMemberCode(mobile, carLicense)
        .compose(initProgressDialogObservable())
        .subscribe(new TQSubscriber<String>() {
          @Override
          public void onResult(Result<String> response) {
            if (response.success) {
              // Joins the server data and the mobile with one space. For example, data "12" and
              // mobile "m" give "12 m".
              String settlementId = response.data + " " + guestMobile;
              mView.showQueryResult(settlementId);
            }
          }
        });
  }

  /**
   * Relies on guestMobile from an earlier queryPlateInfo call.
   */
  public void verifyCode(String validCode) {
    Net.createService(SettlementApi.class)
        .checkMemberCode(validCode, guestMobile)
        .compose(initProgressDialogObservable())
        .subscribe(new TQSubscriber<String>() {
          @Override
          public void onRequestError(ErrorType errorType) {
            mView.showError();
          }

          @Override
          public void onResult(Result<String> response) {
            if (response.success) {
              mView.showOrderSettlement(response.data);
              // Cards are fetched only after the code is accepted.
              loadDiscountCards();
            } else {
              mView.showError();
            }
          }
        });
  }

  /**
   * Builds the query from the service, amount and plate stored by earlier calls, plus the verified
   * mobile.
   */
  private void loadDiscountCards() {
    CarWashDiscountSelected selected = new CarWashDiscountSelected();
    selected.carLicense = carLicense;
    selected.amount = this.amount;
    selected.guestMobile = this.guestMobile;
    selected.serviceId = this.serviceId;
    Net.createService(SettlementApi.class)
        .getCarWashMemberCards(selected)
        .compose(initProgressDialogObservable())
        .subscribe(new TQSubscriber<List<ConfirmBillCoupon.DiscountCard>>() {
          @Override
          public void onResult(Result<List<ConfirmBillCoupon.DiscountCard>> response) {
            // An empty or missing list leaves the view unchanged.
            if (response.data != null && response.data.size() > 0) {
              mView.showDiscountCards(response.data);
            }
          }
        });
  }

  /**
   * Callbacks this presenter drives. The show methods receive the server results, and
   * onCouponSelected and onPaySuccess mark a finished step.
   */
  public interface WashView extends BaseView {
    void showWashCar(WashCar washCar);

    void showCoupons(List<MemberCoupon> availableCoupons, List<MemberCoupon> unavailableCoupons);

    void showBillSummary(ConfirmBillCoupon.DiscountCard discountCard, double receiveAmount,
        double totalDiscount, boolean isMember);

    void onCouponSelected();

    void showOrderCreated(AddOrderResult result);

    void initData();

    void initView();

    void showQueryResult(String settlementId);

    void showOrderSettlement(String settlementId);

    void showNoCardAvailable();

    void showDiscountCards(List<ConfirmBillCoupon.DiscountCard> data);

    void showError();

    void onPaySuccess(int orderId);
  }
}
