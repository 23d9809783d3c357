package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.business.model.VideoMonitorItem;
import com.taltelio.legend.entity.CameraUser;
import com.taltelio.legend.libraries.net.entity.Result;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Api for camera
 */
public interface CameraApi {

    /**
     * 监控绑定
     */
    @POST("/legend/app/monitor/bind")
    Observable<Result<String>> bindMonitor(@Body VideoMonitorItem monitorBindParam);

    /**
     * 更新监控设备信息
     */
    @POST("/legend/app/monitor/info/update")
    Observable<Result<String>> updateMonitorInfo(@Body VideoMonitorItem monitorInfoParam);

    /**
     * 360获取登录信息
     */
    @GET("/legend/app/monitor/360/login")
    Observable<Result<CameraUser>> login360();
}
