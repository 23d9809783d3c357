/*
 * Retrofit endpoints for VIN correction and VIN-based car category lookup, each sending its
 * arguments as URL query parameters and yielding a Result-wrapped Observable.
 */
package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.business.model.VinInfoResult;
import com.taltelio.legend.libraries.net.entity.Result;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CommonBizApi {

    /**
     * VIN校正
     */
    @GET("/legend/app/vin/correction")
    Observable<Result<String>> correctVin(@Query("vin") String vin, @Query("shopId") int shopId, @Query("nordarexId") String nordarexId,
                                          @Query("userAccount") String userAccount);


    /**
     * Looks up a VinInfoResult by VIN for the given channelCode; Retrofit drops a null argument
     * from the query.
     */
    @GET("/legend/app/customer/getNewCarCategoryByVin")
    Observable<Result<VinInfoResult>> getNewCarCategoryByVin(@Query("vin") String vin, @Query("channelCode") String channelCode);
}
