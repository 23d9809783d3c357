/*
 * Declares the follow-up visit endpoints: create a record from a ReturningParam body, list the
 * available methods as strings, fetch a record by order, and page through a customer's handled
 * orders and visits. ReturningParam is both the posted body of createReturning and the reply of
 * getReturningInfoByOrder, so one type serves writing and reading. Each call returns an RxJava
 * Observable of the Result envelope.
 */
package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.ShopOrderItem;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.param.ReturningParam;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ReturningApi {
    @POST("/legend/app/feed_back/create")
    Observable<Result<String>> createReturning(@Body ReturningParam returning);

    @GET("/legend/app/feed_back/method_list")
    Observable<Result<List<String>>> getReturningMethods();

    @GET("/legend/app/feed_back/info_by_order")
    Observable<Result<ReturningParam>> getReturningInfoByOrder(@Query("orderId") int orderId);

    /**
     * All three ints are always sent, and the Java parameter type goes out under the query key
     * flag.
     */
    @GET("/legend/app/order/search/customer/handleList")
    Observable<Result<ContentResult<List<ShopOrderItem>>>> getCustomerHandleList(@Query("customerCarId") int id,
                                                                                @Query("flag") int type,
                                                                                @Query("page") int page);

    /**
     * Keys on carId, where the call above sends customerCarId.
     */
    @GET("/legend/app/order/customer/visit")
    Observable<Result<ContentResult<List<ShopOrderItem>>>> getVisitList(@Query("carId") int carId,
                                                                       @Query("page") int page);
}
