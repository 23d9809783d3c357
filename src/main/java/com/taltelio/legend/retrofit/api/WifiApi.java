package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.WifiData;
import com.taltelio.legend.entity.WifiDelete;
import com.taltelio.legend.entity.WifiItem;
import com.taltelio.legend.libraries.net.entity.Result;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 门店WiFi相关服务接口
 */
public interface WifiApi {

    @GET("/legend/app/wifi/list")
    Observable<Result<List<WifiItem>>> getWifiList();

    @POST("/legend/app/wifi/delete")
    Observable<Result<String>> deleteWifi(@Body WifiDelete wifiDelete);

    @POST("/legend/app/wifi/save")
    Observable<Result<String>> saveWifiInfo(@Body WifiData wifiData);
}
