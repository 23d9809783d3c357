/*
 * Declares a Retrofit endpoint that fetches the sub-regions of a region as an RxJava Observable
 * wrapping a list in Result.
 */
package com.nordarex.module.login.retrofit.api

import com.nordarex.module.login.retrofit.param.AddressModel
import com.taltelio.legend.business.model.Result
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface AddressApi {
    /**
     * 查询地址下的地址列表
     */
    @GET("/legend/openApi/shop/register/getSubRegionByPid")
    fun listSubRegions(@Query("pid") pid: String): Observable<Result<List<AddressModel>>>
}
