/*
 * Declares the Retrofit GET that reports a logout with source and remark query parameters. Its
 * path has no leading slash, so Retrofit resolves it under the base URL's path rather than at the
 * host root as the absolute paths elsewhere do.
 */
package com.taltelio.legend.retrofit.api

import com.taltelio.legend.libraries.net.entity.Result
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface LogoutApi {


    /**
     * 退出登录上报
     */
    @GET("legend/app/v1/logoff")
    fun logoff(@Query("source") source:String,@Query("remark") remark:String) : Observable<Result<String>>

}
