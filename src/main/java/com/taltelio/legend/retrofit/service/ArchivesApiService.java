package com.taltelio.legend.retrofit.service;

import com.taltelio.legend.entity.ShopOrderItem;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Callback-style service of the car archives (built by retrofit.ApiClient).
 */
public interface ArchivesApiService {
    /** One page of a car's appointments. */
    @GET("/legend/app/appoint/car/list")
    Call<Result<ContentResult<List<ShopOrderItem>>>> appointList(@Query("carId") int carId, @Query("userId") int userId,
                                                                 @Query("page") int page, @Query("size") int size);

    default void getAppointList(int carId, int userId, int page, int size,
                                Callback<Result<ContentResult<List<ShopOrderItem>>>> callback) {
        appointList(carId, userId, page, size).enqueue(callback);
    }
}
