package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.CarSearch;
import com.taltelio.legend.entity.CarType;
import com.taltelio.legend.libraries.net.entity.Result;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Api for car type
 */
public interface CarTypeApi {

    /**
     * 获取热门品牌
     */
    @GET("/legend/app/car_category/hot")
    Observable<Result<List<CarType>>> getHotCategories(@Query("type") String uuid);

    /**
     * 映射车辆品牌拼音
     */
    @GET("/legend/app/car_category/brand_letter")
    Observable<Result<List<CarType>>> getBrandLetters(@Query("type") String uuid);

    /**
     * 根据车型or车系名称获取车型ID匹配
     */
    @GET("/legend/app/car_category/searchNew")
    Observable<Result<CarSearch>> searchCarType(@Query("con") String con);

    /**
     * 车辆车型选择
     */
    @GET("/legend/app/car_category")
    Observable<Result<List<CarType>>> getCarCategories(@Query("pid") int pid);

    /**
     * 车辆车型选择（modelId 车系ID）
     */
    @GET("/legend/app/car_category/carModel")
    Observable<Result<List<CarType>>> getCarModels(@Query("modelId") int modelId);


}
