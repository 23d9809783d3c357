/*
 * Declares order and settlement endpoints: appointment confirm, delete and detail, debiting an
 * order or a quick order, order detail and invalidation, debit records, settlement and order
 * searches, handle counts and lists, and a payment success check. Every method maps to one
 * Retrofit request whose reply is an RxJava Observable of the Result envelope, and paged lists are
 * wrapped in ContentResult. The search calls pass their filters as query values, so any String
 * filter left null is dropped from the URL while int filters are always sent.
 */
package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.AddOrderResult;
import com.taltelio.legend.entity.CheckJdPayResult;
import com.taltelio.legend.entity.CollectionRecord;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.Order;
import com.taltelio.legend.entity.OrderInfo;
import com.taltelio.legend.entity.SettlementSaveVO;
import com.taltelio.legend.entity.ShopOrderCount;
import com.taltelio.legend.entity.ShopOrderItem;
import com.taltelio.legend.entity.TagAndReceiver;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.param.TaoqiCouponParam;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderApi {
    /**
     * The three appointment calls below all key on the same aid query value.
     */
    @GET("/legend/app/appoint/confirm")
    Observable<Result<Boolean>> confirmAppoint(@Query("aid") int id);

    @GET("/legend/app/appoint/delete")
    Observable<Result<Boolean>> deleteAppoint(@Query("aid") int id);

    @GET("/legend/app/appoint/infoWithService")
    Observable<Result<Order>> getAppointInfo(@Query("aid") int id);

    /**
     * The SettlementSaveVO is posted as the request body, and the reply has the same
     * AddOrderResult type that debitQuickOrder returns.
     */
    @POST("/legend/app/settlement/debitOrder")
    Observable<Result<AddOrderResult>> debitOrder(@Body SettlementSaveVO saveVO);

    @GET("/legend/app/order/detail")
    Observable<Result<OrderInfo>> getOrderDetail(@Query("orderId") int id);

    /**
     * Invalidation is sent as a GET with only orderId and replies with a String.
     */
    @GET("/legend/app/order/invalid")
    Observable<Result<String>> invalidOrder(@Query("orderId") int id);

    @GET("/legend/app/settlement/debitRecord")
    Observable<Result<CollectionRecord>> getDebitRecord(@Query("orderId") int orderId);

    /**
     * All three values are ints, so page, orderTag and payStatus always appear in the query.
     */
    @GET("/legend/app/settlement/settlementOrder/list")
    Observable<Result<ContentResult<List<Customer>>>> getSettlementOrderList(@Query("page") int page,
                                                                               @Query("orderTag") int orderTag,
                                                                               @Query("payStatus") int payStatus);

    @GET("/legend/app/order/tagAndReceiver/list")
    Observable<Result<TagAndReceiver>> getTagAndReceiverList();

    /**
     * Takes eight filters, and each null String is omitted, so the keyword abc, page 1, five null
     * strings and receiver 0 send likeKeyWords=abc&page=1&receiver=0; receiver is an int and
     * cannot be left out.
     */
    @GET("/legend/app/settlement/settlementOrder/search")
    Observable<Result<ContentResult<List<Customer>>>> searchSettlementOrders(@Query("likeKeyWords") String con,
                                                                             @Query("page") int page,
                                                                             @Query("startTime") String startTime,
                                                                             @Query("endTime") String endTime,
                                                                             @Query("payStartTime") String payStartTime,
                                                                             @Query("payEndTime") String payEndTime,
                                                                             @Query("company") String company,
                                                                             @Query("receiver") int receiver);

    /**
     * orderTagList and orderStatuss are single String values, so the caller must turn several tags
     * or statuses into one string before the call.
     */
    @GET("/legend/app/order/search/list")
    Observable<Result<ContentResult<List<Customer>>>> searchOrders(@Query("likeKeyWords") String con,
                                                                   @Query("page") int page,
                                                                   @Query("startTime") String startTime,
                                                                   @Query("endTime") String endTime,
                                                                   @Query("orderTagList") String tag,
                                                                   @Query("receiver") int receiver,
                                                                   @Query("orderStatuss") String status);

    @GET("/legend/app/order/search/handleCount")
    Observable<Result<ShopOrderCount>> getHandleCount();
    
    /**
     * The int is named tag in Java but goes out under the query key type.
     */
    @GET("/legend/app/order/search/shop/handleList")
    Observable<Result<ContentResult<List<ShopOrderItem>>>> getShopHandleList(@Query("page") int page,
                                                                             @Query("type") int tag);

    /**
     * Posts a TaoqiCouponParam, the same body type that SettlementApi sends to confirmBill and
     * getCardAndCoupon.
     */
    @POST("/legend/app/settlement/quickOrder/debit")
    Observable<Result<AddOrderResult>> debitQuickOrder(@Body TaoqiCouponParam param);

    @GET("/legend/app/orderInfo/checkJdPaySuccess")
    Observable<Result<CheckJdPayResult>> checkJdPaySuccess(@Query("orderId") int orderId);
}
