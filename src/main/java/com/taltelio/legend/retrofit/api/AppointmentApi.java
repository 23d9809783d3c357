/*
 * Retrofit endpoints for shop customer tags and bill details, each returning an Observable that
 * wraps the reply in Result and sends nothing until subscribed.
 */
package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.libraries.net.entity.Result;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AppointmentApi {

    /**
     * 门店客户标签
     */
    @GET("/legend/app/shop/tag")
    Observable<Result<List<String>>> getShopTags();

    /**
     * 获取账单详情
     */
    @GET("/legend/consume/order/detail/bill")
    Observable<Result<Object>> getBillDetail(@Query("billNo") String billNo);
}
