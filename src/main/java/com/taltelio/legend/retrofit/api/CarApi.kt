/*
 * Declares the Retrofit calls for the vehicle pre-check flow: options for an inspection type, the
 * detection devices, the body-damage photo items, and creating a pre-check from a JSON body. Each
 * call returns an RxJava Observable of the shared Result wrapper, so no request is sent until a
 * caller subscribes.
 */
package com.taltelio.legend.retrofit.api

import com.taltelio.legend.entity.CarDetectDamageItem
import com.taltelio.legend.entity.CarDetectDevice
import com.taltelio.legend.entity.CarPreCheckOption
import com.taltelio.legend.entity.CarPreCheckParam
import com.taltelio.legend.libraries.net.entity.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface CarApi {

    /**
     * 获取车辆预检查选项
     *
     * @param type 检车类型
     */
    @GET("/legend/app/customer/prechecks/itemsList")
    fun getPreCheckOptions(@Query("type") type: Int): Observable<Result<List<CarPreCheckOption>>>


    /**
     * 获取设备
     */
    @GET("/legend/app/precheck/init/goods")
    fun getDetectDevices(): Observable<Result<List<CarDetectDevice>>>

    /**
     * 获取车身外观拍照管理选项
     */
    @GET("/legend/app/precheck/init/damage")
    fun getDamageItems(): Observable<Result<List<CarDetectDamageItem>>>

    /**
     * 创建车检单
     */
    @POST("/legend/app/precheck/create/v1")
    fun createPreCheck(@Body preCheckParam: CarPreCheckParam): Observable<Result<Int>>
}
