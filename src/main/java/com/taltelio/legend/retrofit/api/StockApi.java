package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.StockInquiry;
import com.taltelio.legend.entity.StockInquiryItem;
import com.taltelio.legend.entity.StockOrder;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.Result;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 库存相关服务接口
 */
public interface StockApi {

    @GET("/legend/app/stock/inquiry")
    Observable<Result<StockInquiry>> getStockInquiry();

    @GET("/legend/app/stock/list")
    Observable<Result<ContentResult<List<StockInquiryItem>>>> getStockList(@Query("page") int page, @Query("keyword") String keyword,
                                                                           @Query("brand") String brand, @Query("minQuantity") Integer minQuantity,
                                                                           @Query("maxQuantity") Integer maxQuantity, @Query("warehouseId") Integer warehouseId,
                                                                           @Query("sortField") String sortField);

    @GET("/legend/app/stock/orderById")
    Observable<Result<StockOrder>> getOrderById(@Query("id") int id);
}
