/*
 * Declares staff performance endpoints, each narrowing the request by more parameters than the one
 * before. Every call carries dateType, and all but getStaffTime also carry dateStr. getPerformance
 * adds a user id and a performance type, and getStaffPerformanceInfo adds a performance id on top.
 * Each returns an RxJava Observable of the Result envelope.
 */
package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.StaffPercentageSecondVO;
import com.taltelio.legend.entity.StaffPercentageVO;
import com.taltelio.legend.entity.StaffPerformanceVO;
import com.taltelio.legend.libraries.net.entity.Result;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface PerformanceApi {
    @GET("/legend/app/StaffPerformance/statistics")
    Observable<Result<StaffPerformanceVO>> getStatistics(@Query("dateType") int dateType,
                                                         @Query("dateStr") String dateStr);

    @GET("/legend/app/StaffPerformance/staffTime")
    Observable<Result<Long>> getStaffTime(@Query("dateType") int dateType);

    /**
     * The reply is a single StaffPerformanceVO.StaffVO rather than a List.
     */
    @GET("/legend/app/StaffPerformance/staff")
    Observable<Result<StaffPerformanceVO.StaffVO>> getStaffList(@Query("dateType") int dateType,
                                                               @Query("dateStr") String dateStr);

    @GET("/legend/app/StaffPerformance/performance")
    Observable<Result<StaffPercentageVO>> getPerformance(@Query("dateType") int dateType,
                                                         @Query("dateStr") String dateStr,
                                                         @Query("userId") long uid,
                                                         @Query("performanceType") int sourceType);

    /**
     * The Java names differ from the query keys: uid goes out as userId, sourceType as
     * performanceType and key as performanceId, and all of these are primitives that are always
     * sent.
     */
    @GET("/legend/app/StaffPerformance/info")
    Observable<Result<StaffPercentageSecondVO>> getStaffPerformanceInfo(@Query("dateType") int dateType,
                                                              @Query("dateStr") String dateStr,
                                                              @Query("userId") long uid,
                                                              @Query("performanceType") int sourceType,
                                                              @Query("performanceId") long key);
}
