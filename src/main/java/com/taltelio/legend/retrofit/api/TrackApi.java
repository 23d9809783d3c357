package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.TrackInfo;
import com.taltelio.legend.libraries.net.entity.Result;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 埋点上报服务接口
 */
public interface TrackApi {

    @POST("/legend/app/track/upload")
    Observable<Result<Boolean>> uploadTrack(@Body TrackInfo info);
}
