/*
 * Declares the endpoints used for a password reset: validate an account, send a code to a mobile,
 * check a login code together with a long id, and post the new details in a ShopManagerVo. Each
 * returns an RxJava Observable of the Result envelope.
 */
package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.ShopManager;
import com.taltelio.legend.entity.ShopManagerVo;
import com.taltelio.legend.libraries.net.entity.Result;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PasswordApi {
    @GET("/legend/app/resetPassword/validateAccount")
    Observable<Result<ShopManager>> validateAccount(@Query("account") String account);

    @GET("/legend/app/resetPassword/loginValidateCode")
    Observable<Result<Boolean>> validateLoginCode(@Query("code") String validateCode,
                                                  @Query("id") long id);

    @POST("/legend/app/resetPassword/reset")
    Observable<Result<Boolean>> resetPassword(@Body ShopManagerVo vo);

    @GET("/legend/app/resetPassword/sendValidateCode")
    Observable<Result<ShopManager>> sendValidateCode(@Query("mobile") String mobile);
}
