package com.taltelio.legend.components.api

import com.taltelio.legend.business.model.CarBrandVO
import com.taltelio.legend.business.model.CarTypeVO
import com.taltelio.legend.libraries.net.entity.Result
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/**
 * 选择车型：热门品牌、车型列表、按车系查找车型
 */
interface CarApi {

    /**
     * 车型列表；multiFactory 为 "Y" 时同一品牌按厂商分开，brand/series/model 为空时不限
     */
    @GET("/legend/app/car_category/carTypes")
    fun getCarTypes(@Query("multiFactory") multiFactory: String?,
                    @Query("brand") brand: String?,
                    @Query("series") series: String?,
                    @Query("model") model: String?): Observable<Result<List<CarTypeVO>>>

    /**
     * 热门品牌
     */
    @GET("/legend/app/car_category/hotBrands")
    fun getBrands(): Observable<Result<List<CarBrandVO>>>

    /**
     * 按车系名查找车型
     */
    @GET("/legend/app/car_category/carTypesBySeries")
    fun getCarTypesBySeries(@Query("series") series: String?): Observable<Result<List<CarTypeVO>>>
}
