/*
 * Declares one Retrofit GET that sends a scanned barcode as a query parameter and yields a Result
 * with untyped data.
 */
package com.taltelio.legend.retrofit.api

import com.taltelio.legend.libraries.net.entity.Result
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface CheckUrlApi {

    @GET("/legend/api/v1/scanQrCode")
    fun scanQrCode(@Query("barcode") barcode: String): Observable<Result<Any>>
}
