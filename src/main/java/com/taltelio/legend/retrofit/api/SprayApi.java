package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.SprayInquiry;
import com.taltelio.legend.entity.SprayInquiryItem;
import com.taltelio.legend.entity.SprayOrder;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.Result;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 喷漆订单相关服务接口
 */
public interface SprayApi {

    @GET("/legend/app/spray/inquiry")
    Observable<Result<SprayInquiry>> getSprayInquiry();

    @GET("/legend/app/spray/list")
    Observable<Result<ContentResult<List<SprayInquiryItem>>>> getInquiryList(@Query("page") int page, @Query("keyword") String keyword,
                                                                             @Query("queryType") int queryType, @Query("startDate") String startDate,
                                                                             @Query("endDate") int endDate);

    @GET("/legend/app/spray/orderBySn")
    Observable<Result<SprayOrder>> getOrderBySn(@Query("sn") String sn);

    @GET("/legend/app/spray/orderById")
    Observable<Result<SprayOrder>> getOrderById(@Query("id") int id);

    @GET("/legend/app/spray/modify")
    Observable<Result<String>> modifyOrder(@Query("sn") String sn, @Query("type") int type, @Query("count") int count);

    @GET("/legend/app/spray/cancel")
    Observable<Result<Integer>> cancelOrder(@Query("sn") String sn);

    @GET("/legend/app/spray/checkQrCode")
    Observable<Result<Integer>> checkQrCode(@Query("qrCode") String qrCode);
}
