/*
 * Declares the Retrofit endpoints for user info, login, PIN checks and shop registration, each
 * returning an RxJava 1 Observable whose payload is wrapped in Result. Retrofit builds the
 * implementation, and the HTTP request runs only when the Observable is subscribed. Every path
 * starts with a slash, so it resolves against the host root of the base URL rather than against
 * any path the base URL carries.
 */
package com.nordarex.module.login.retrofit.api

import com.nordarex.module.login.retrofit.param.AuthenticationParams
import com.nordarex.module.login.retrofit.param.BlueWhaleParams
import com.nordarex.module.login.retrofit.param.EnterpriseWithCompanyParams
import com.nordarex.module.login.retrofit.param.LoginParams
import com.nordarex.module.login.retrofit.param.LoginResult
import com.nordarex.module.login.retrofit.param.MultipleData
import com.nordarex.module.login.retrofit.param.MultipleParams
import com.nordarex.module.login.retrofit.param.OldUserInfoData
import com.nordarex.module.login.retrofit.param.PinValidParams
import com.nordarex.module.login.retrofit.param.RegisterManualParams
import com.nordarex.module.login.retrofit.param.RegisterResult
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.business.model.User
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface LoginRegisterApi {

    /**
     * Both query values are nullable, and Retrofit leaves a query parameter out of the URL when
     * its value is null.
     */
    @GET("/legend/app/user/info")
    fun getUserInfo(@Query("macAddress")macAddress:String?, @Query("ipAddress") ipAddress:String?): Observable<Result<User>>

    /**
     * The response decodes into LoginResult, the same type checkPinValid returns.
     */
    @POST("/legend/jd/app/login")
    fun login(@Body params: LoginParams): Observable<Result<LoginResult>>

    /**
     * 校验PIN码是否有效
     */
    @POST("/legend/openApi/shop/register/checkPinValid")
    fun checkPinValid(@Body params: PinValidParams): Observable<Result<LoginResult>>

    /**
     * 蓝鲸系统「系统名称」和「业务单号」资源关联信息查询接口
     */
    @POST("/legend/openApi/shop/register/verifyEnterprise")
    fun verifyEnterprise(@Body params: BlueWhaleParams): Observable<Result<RegisterResult>>

    /**
     * 人工录入手工单据
     */
    @POST("/legend/openApi/shop/register/manualAudit")
    fun manualAudit(@Body params: RegisterManualParams): Observable<Result<RegisterResult>>

    /**
     * 进行业务认证
     */
    @POST("/legend/openApi/shop/register/authentication")
    fun authenticate(@Body params: AuthenticationParams): Observable<Result<RegisterResult>>

    /**
     * Posts the same RegisterManualParams body as manualAudit; only the path differs.
     */
    @POST("/legend/openApi/shop/register/enterpriseWithArmy")
    fun enterpriseWithArmy(@Body params: RegisterManualParams): Observable<Result<RegisterResult>>

    /**
     * Unlike enterpriseWithArmy, this call posts its own EnterpriseWithCompanyParams body.
     */
    @POST("/legend/openApi/shop/register/enterpriseWithCompany")
    fun enterpriseWithCompany(@Body params: EnterpriseWithCompanyParams): Observable<Result<RegisterResult>>

    /**
     * Shares the login path prefix but returns MultipleData instead of LoginResult.
     */
    @POST("/legend/jd/app/multiple")
    fun loginMultiple(@Body params: MultipleParams): Observable<Result<MultipleData>>

    /**
     * As a GET, uuid travels in the query string, and a null uuid drops it.
     */
    @GET("/legend/jd/safe/check")
    fun getOldUserInfo(@Query("uuid") uuid: String?): Observable<Result<OldUserInfoData>>

    /**
     * Takes no arguments, and the response decodes to a plain list of strings.
     */
    @GET("/legend/app/shop/tag")
    fun getShopTags(): Observable<Result<List<String>>>

}
