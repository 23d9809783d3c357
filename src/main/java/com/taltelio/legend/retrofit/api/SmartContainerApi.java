/*
 * Declares the smart container calls and one OCR log call. All ten stick calls post to one path
 * and choose the operation through a fixed method query written into the URL, with their
 * parameters in the posted root object. Most take SCParamRoot, while VIN correction and car sync
 * take their own root types. addOcrLog is a GET under the app path that sends six query values.
 * Each returns an RxJava Observable of the Result envelope.
 */
package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.OutWareInfo;
import com.taltelio.legend.entity.PopRedirectStick;
import com.taltelio.legend.entity.SCOrder;
import com.taltelio.legend.entity.SCParamRoot;
import com.taltelio.legend.entity.SCVINParamRoot;
import com.taltelio.legend.entity.SCVehiclesReturnParamRoot;
import com.taltelio.legend.entity.SmartGoods;
import com.taltelio.legend.entity.WarehouseDTO;
import com.taltelio.legend.libraries.net.entity.Result;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SmartContainerApi {
    /**
     * Retrofit keeps a query written in the relative path, so this request URL always ends with
     * method=redirect, and the body carries everything else.
     */
    @POST("/legend/api/v1/stick?method=redirect")
    Observable<Result<PopRedirectStick>> redirectStick(@Body SCParamRoot param);

    @POST("/legend/api/v1/stick?method=queryOrderNum")
    Observable<Result<SCOrder>> queryOrderNum(@Body SCParamRoot param);

    /**
     * This is the only stick call whose reply is a list; the others return a single object or a
     * String.
     */
    @POST("/legend/api/v1/stick?method=queryWarehouseListByShopId")
    Observable<Result<List<WarehouseDTO>>> queryWarehouseList(@Body SCParamRoot param);

    @POST("/legend/api/v1/stick?method=getSweepContainerOutWareInfo")
    Observable<Result<OutWareInfo>> getOutWareInfo(@Body SCParamRoot param);

    @POST("/legend/api/v1/stick?method=sweepCodeUpeer")
    Observable<Result<SmartGoods>> getSweepCodeGoods(@Body SCParamRoot param);

    @POST("/legend/api/v1/stick?method=supplySweepCodeUpeer")
    Observable<Result<SmartGoods>> getSupplySweepCodeGoods(@Body SCParamRoot param);

    /**
     * Takes SCVINParamRoot instead of SCParamRoot, so its body has a different shape from most
     * stick calls.
     */
    @POST("/legend/api/v1/stick?method=vinCorrection")
    Observable<Result<String>> correctVin(@Body SCVINParamRoot param);

    /**
     * Takes SCVehiclesReturnParamRoot as its body, the third root type used on this path.
     */
    @POST("/legend/api/v1/stick?method=carSync")
    Observable<Result<String>> syncCar(@Body SCVehiclesReturnParamRoot param);

    @POST("/legend/api/v1/stick?method=containerOutWare")
    Observable<Result<String>> outWareContainer(@Body SCParamRoot param);
    
    @POST("/legend/api/v1/stick?method=getJdPayUrl")
    Observable<Result<String>> getJdPayUrl(@Body SCParamRoot param);

    /**
     * entry, way and type are ints and always sent, while imgUrl, content and device are dropped
     * when null; the Java entry goes out as entryTag.
     */
    @GET("/legend/app/ocr/log/add")
    Observable<Result<Boolean>> addOcrLog(@Query("imgUrl") String imgUrl,
                                          @Query("entryTag") int entry,
                                          @Query("content") String content,
                                          @Query("way") int way,
                                          @Query("type") int type,
                                          @Query("device") String device);
}
