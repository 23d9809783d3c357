/*
 * Declares the bill-confirmation endpoints: confirm a bill, send and check a member code by
 * mobile, fetch cards and coupons, the confirm-bill view, member cards by mobile or for car wash,
 * debit info, the payment list and settlement counts. confirmBill and getCardAndCoupon post the
 * same TaoqiCouponParam body. Each returns an RxJava Observable of the Result envelope.
 */
package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.CarWashDiscountSelected;
import com.taltelio.legend.entity.ConfirmBill;
import com.taltelio.legend.entity.ConfirmBillCoupon;
import com.taltelio.legend.entity.OrderInfo;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.param.TaoqiCouponParam;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SettlementApi {
    @POST("/legend/app/settlement/confirmBill")
    Observable<Result<String>> confirmBill(@Body TaoqiCouponParam saveVO);

    /**
     * Sends code and mobile, while sendMemberCode below sends mobile together with carLicense; a
     * null String drops its key from the query.
     */
    @GET("/legend/app/shopMember/checkCode")
    Observable<Result<String>> checkMemberCode(@Query("code") String validateCode,
                                               @Query("mobile") String mobile);

    @GET("/legend/app/shopMember/sendMemberCode")
    Observable<Result<String>> sendMemberCode(@Query("mobile") String mobile,
                                              @Query("carLicense") String carLicense);

    @POST("/legend/app/settlement/getCardAndCoupon")
    Observable<Result<ConfirmBillCoupon>> getCardAndCoupon(@Body TaoqiCouponParam saveVO);

    @GET("/legend/app/settlement/getConfirmBillInfo")
    Observable<Result<ConfirmBill>> getConfirmBill(@Query("orderId") int id);

    /**
     * orderId and orderTag are ints and always sent, while a null mobile is omitted.
     */
    @GET("/legend/app/shopMember/getMemberInfo/mobile")
    Observable<Result<List<ConfirmBillCoupon.DiscountCard>>> getMemberCardsByMobile(@Query("orderId") int id,
                                                                                  @Query("mobile") String mobile,
                                                                                  @Query("orderTag") int orderTag);

    @GET("/legend/app/settlement/debitOrder/info")
    Observable<Result<OrderInfo>> getDebitOrderInfo(@Query("orderId") int orderId);

    /**
     * The reply is an untyped Map of String to Object, so callers have to cast each value they
     * read.
     */
    @GET("/legend/app/settlement/paymentList")
    Observable<Result<Map<String, Object>>> getPaymentList(@Query("orderId") int orderId);

    /**
     * Posted rather than queried: the body is a CarWashDiscountSelected, and the reply is the same
     * DiscountCard list type as getMemberCardsByMobile.
     */
    @POST("/legend/app/shopMember/getMemberInfo/carWash/mobile")
    Observable<Result<List<ConfirmBillCoupon.DiscountCard>>> getCarWashMemberCards(@Body CarWashDiscountSelected param);

    /**
     * The counts arrive as a Map of String keys to Integer values rather than a dedicated type.
     */
    @GET("/legend/app/order/search/settlementOrderCount")
    Observable<Result<Map<String, Integer>>> getSettlementOrderCount();
}
