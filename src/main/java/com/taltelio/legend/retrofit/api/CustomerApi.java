package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.business.model.CarInfo;
import com.taltelio.legend.business.model.CustomerInfo;
import com.taltelio.legend.business.model.CustomerPicture;
import com.taltelio.legend.business.model.VinInfo;
import com.taltelio.legend.entity.Belongings;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.DetectOther;
import com.taltelio.legend.entity.DetectOutward;
import com.taltelio.legend.entity.Insurance;
import com.taltelio.legend.entity.Order;
import com.taltelio.legend.entity.PrecheckInfo;
import com.taltelio.legend.entity.ShopOrderItem;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.param.OrderParam;
import com.taltelio.legend.retrofit.param.PrecheckParam;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Api for customer
 */
public interface CustomerApi {

    /**
     * 客户
     * 通过车牌号获取客户
     */
    @GET("/legend/app/customer/search/carInfoByLicense")
    Observable<Result<Customer>> getCustomerByLicense(@Query("sid") int shopId, @Query("license") String license);

    /**
     * 客户详情
     */
    @GET("/legend/app/customer/car/info")
    Observable<Result<Customer>> getCustomerCarInfo(@Query("cid") int customerId, @Query("sid") int shopId);

    /**
     * 客户图片
     */
    @GET("/legend/app/customer/picture")
    Observable<Result<CustomerPicture>> getCustomerPicture(@Query("carId") String carId);

    /**
     * 获取档案信息
     *
     * @param license 车牌号
     * @param carId   车ID
     * @param page    页数
     */
    @GET("/legend/app/order/search/customer/orderArchives")
    Observable<Result<ContentResult<List<ShopOrderItem>>>> getOrderArchives(@Query("license") String license, @Query("carId") int carId,
                                                                            @Query("page") int page);

    /**
     * 创建或更新客户车辆信息
     */
    @POST("/legend/app/customer/createOrUpdateCar")
    Observable<Result<Integer>> createOrUpdateCar(@Body CarInfo carInfo);


    /**
     * 检测车牌是否生成专属客户
     */
    @GET("/legend/app/customer/checkCarLicense")
    Observable<Result<CustomerInfo>> checkCarLicense(@Query("license") String license);


    /**
     * 获取更多档案
     */
    @GET("/legend/app/customer/prechecks/list")
    Observable<Result<ContentResult<List<ShopOrderItem>>>> getCarPrechecks(@Query("carId") int carId,
                                                                           @Query("page") int page,
                                                                           @Query("size") int size);

    /**
     * vin获取车辆信息
     *
     * @param vin VIN
     */
    @GET("/legend/app/customer/getCarCategoryByVin")
    Observable<Result<VinInfo>> getCarCategoryByVin(@Query("vin") String vin, @Query("flag") int channel);

    //预约单
    //预约客户首页的预约记录接口
    @GET("/legend/app/appoint/customer/record")
    Observable<Result<ContentResult<List<ShopOrderItem>>>> getAppointRecords(@Query("carId") int carId,
                                                                             @Query("page") int page);


    //创建预约
    @POST("/legend/app/appoint/create")
    Observable<Result<Long>> createAppointment(@Body OrderParam param);


    /**
     * 开单车辆信息
     *
     * @param license 车牌号
     */
    @GET("/legend/app/customer/search/carInfo")
    Observable<Result<Order>> getCarInfoBySearch(@Query("sid") int shopId, @Query("license") String license);

    /**
     * 车辆信息
     *
     * @param license 车牌号
     */
    @GET("/legend/app/customer/search/carInfo")
    Observable<Result<Customer>> getCarInfo(@Query("sid") int shopId, @Query("license") String license);

    /**
     * 车检-配件初始化
     */
    @GET("/legend/app/precheck/init/goods")
    Observable<Result<List<Belongings>>> getPrecheckGoods(@Query("sid") int shopId);

    /**
     * 车检-初始化
     */
    @GET("/legend/app/precheck/init")
    Observable<Result<DetectOutward>> getPrecheckInit(@Query("sid") int sid);

    /**
     * 车检-其他证件初始化
     */
    @GET("/legend/app/precheck/init/other")
    Observable<Result<ArrayList<DetectOther>>> getOtherDetects(@Query("sid") int sid);

    /**
     * 创建车检
     */
    @POST("/legend/app/precheck/create")
    Observable<Result<Customer>> createPrecheck(@Body PrecheckParam param);


    /**
     * 查询车检详情
     */
    @GET("/legend/app/precheck/info")
    Observable<Result<PrecheckInfo>> getPrecheckInfo(@Query("sid") int sid, @Query("id") int id);

    /**
     * 查询保险列表
     */
    @GET("/legend/app/insurance/list")
    Observable<Result<List<Insurance>>> getInsuranceList();


    /**
     * 分页获取客户车辆的预约列表
     */
    @GET("/legend/app/appoint/getCusAppointListByPage")
    Observable<Result<ContentResult<List<ShopOrderItem>>>> getCustomerAppoints(@Query("customerCarId") int carId,
                                                                               @Query("page") int page);

    /** Updates the car's picture, mileages and due dates. */
    @GET("/legend/app/customer/car/status")
    Observable<Result<String>> updateCarStatus(@Query("carId") int carId, @Query("imgUrl") String imgUrl,
                                               @Query("mileage") String mileage, @Query("upkeepMileage") String upkeepMileage,
                                               @Query("keepupTime") String keepupTime, @Query("insuranceTime") String insuranceTime);
}
