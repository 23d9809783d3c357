package com.taltelio.legend.module_user

import com.taltelio.legend.libraries.net.entity.Result
import com.taltelio.legend.module_user.model.EmployeePercentageCollectVO
import com.taltelio.legend.module_user.model.EmployeePercentageDetailVO
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/**
 * 员工提成：汇总与明细，按日期、员工和提成类型（0 维修，1 配件，2 服务顾问）查询
 */
interface UserApi {

    @GET("/legend/app/StaffPerformance/percentage/collect")
    fun employeePercentageCollect(@Query("dateType") dateType: Int?,
                                  @Query("dateStr") date: String?,
                                  @Query("userId") userId: Long?,
                                  @Query("performanceType") type: Int?): Observable<Result<EmployeePercentageCollectVO>>

    /**
     * 明细：id 为汇总行的维修工或配件 id，detailKey 为服务顾问汇总行的车牌
     */
    @GET("/legend/app/StaffPerformance/percentage/detail")
    fun employeePercentageDetail(@Query("dateType") dateType: Int?,
                                 @Query("dateStr") date: String?,
                                 @Query("userId") userId: Long?,
                                 @Query("performanceType") type: Int?,
                                 @Query("id") id: Long?,
                                 @Query("detailKey") detailKey: String?): Observable<Result<EmployeePercentageDetailVO>>
}
