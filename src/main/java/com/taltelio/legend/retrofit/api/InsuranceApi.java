/*
 * Declares three insurance endpoints under one path prefix: list the insurance records, check
 * effective time by an order number sent as insuranceOrderSn, and post a picture body. Each
 * returns an RxJava Observable of the Result envelope.
 */
package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.AxInsuranceVO;
import com.taltelio.legend.entity.InsurancePicture;
import com.taltelio.legend.libraries.net.entity.Result;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface InsuranceApi {

    @GET("/legend/app/html/axinsurance/list")
    Observable<Result<List<AxInsuranceVO>>> getAxInsuranceList();

    @GET("/legend/app/html/axinsurance/checkEffectiveTime")
    Observable<Result<String>> checkEffectiveTime(@Query("insuranceOrderSn") String axInsuranceOrderSn);

    @POST("/legend/app/html/axinsurance/updatePhoto")
    Observable<Result<String>> updatePhoto(@Body InsurancePicture picture);
}
