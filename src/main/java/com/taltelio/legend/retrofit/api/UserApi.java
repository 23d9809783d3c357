package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.business.model.JDTab;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.entity.EquipApply;
import com.taltelio.legend.entity.EquipInfo;
import com.taltelio.legend.entity.QRLogin;
import com.taltelio.legend.entity.Shop;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.param.EquipInfoParam;
import com.taltelio.legend.retrofit.param.LoginParam;
import com.taltelio.legend.retrofit.param.UserParam;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 用户相关服务接口
 */
public interface UserApi {

    @GET("/legend/app/user/info")
    Observable<Result<User>> getUserInfo(@Query("userId") int userId, @Query("shopId") String shopId, @Query("staffId") String staffId);

    @POST("/legend/app/user/update")
    Observable<Result<User>> updateUserInfo(@Body UserParam param);

    @GET("/legend/app/user/checkPermission")
    Observable<Result<Boolean>> checkPermission(@Query("permission") String permission);

    @GET("/legend/app/user/remainingTime")
    Observable<Result<Long>> getRemainingTime();

    @POST("/legend/app/user/qrCodeLogin")
    Observable<Result<String>> qrCodeLogin(@Body QRLogin qrLogin);

    @POST("/legend/app/equip/info")
    Observable<Result<EquipInfo>> getEquipInfo(@Body EquipInfoParam param);

    @POST("/legend/app/equip/apply")
    Observable<Result<String>> applyEquip(@Body EquipApply apply);

    /** The camera tabs of the shop. */
    @GET("/legend/app/monitor/tabs")
    Observable<Result<List<JDTab>>> getTabs();

    @GET("/legend/app/monitor/userTabs")
    Observable<Result<List<JDTab>>> getMonitorTabs();

    @GET("/legend/app/monitor/list")
    Observable<Result<List<VideoMonitorItem>>> getMonitorList(@Query("id") Integer id);

    @GET("/legend/app/monitor/videoUrl")
    Observable<Result<String>> getVideoUrl(@Query("indexCode") String indexCode);

    /** Login with the captcha the server asked for (empty when none was asked, null to send none). */
    @POST("/legend/app/user/login")
    Observable<Result<User>> login(@Body LoginParam param);

    /** The captcha image URL. */
    @GET("/legend/app/user/captcha")
    Observable<Result<String>> getCaptcha(@Query("account") String account);

    /** The shops of an account that works in several. */
    @POST("/legend/app/user/shops")
    Observable<Result<List<Shop>>> getShopList(@Body LoginParam param);
}
