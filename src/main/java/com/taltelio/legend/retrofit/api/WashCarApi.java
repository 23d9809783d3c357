package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.AddOrderResult;
import com.taltelio.legend.entity.ConfirmBillCoupon;
import com.taltelio.legend.entity.WashCar;
import com.taltelio.legend.entity.WashCarResultItem;
import com.taltelio.legend.entity.WashCarResultTotal;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.param.ImproveCustomerInfoParam;
import com.taltelio.legend.retrofit.param.ServicePriceParam;
import com.taltelio.legend.retrofit.param.WashCarParam;
import com.taltelio.legend.retrofit.param.WashOrderMemberInfoParam;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 洗车相关服务接口
 */
public interface WashCarApi {

    @GET("/legend/app/wash/init")
    Observable<Result<WashCar>> getWashCar();

    @GET("/legend/app/wash/chooseList")
    Observable<Result<List<WashCar.WashCarChoose>>> getWashCarChooseList();

    @POST("/legend/app/wash/calculateBill")
    Observable<Result<ConfirmBillCoupon>> calculateBill(@Body WashOrderMemberInfoParam param);

    @POST("/legend/app/wash/addOrder")
    Observable<Result<AddOrderResult>> addWashOrder(@Body WashCarParam param);

    @POST("/legend/app/wash/servicePrice")
    Observable<Result<Boolean>> saveServicePrice(@Body ServicePriceParam param);

    @POST("/legend/app/wash/improveCustomerInfo")
    Observable<Result<String>> improveCustomerInfo(@Body ImproveCustomerInfoParam param);

    @GET("/legend/app/wash/resultTotal")
    Observable<Result<WashCarResultTotal>> getResultTotal();

    @GET("/legend/app/wash/resultItems")
    Observable<Result<ContentResult<List<WashCarResultItem>>>> getResultItems(@Query("start") int start);
}
