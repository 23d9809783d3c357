/*
 * Retrofit service interface for the quick order flow: car and member lookup, service and parts
 * search and setup, stock, down payment, serial numbers and order creation. Each method returns an
 * RxJava Observable that wraps the server reply in Result. Like OrderApi in the presenter, an
 * instance is made with Net.createService and its calls are subscribed with a TQSubscriber, which
 * unwraps successes into onResult. No request is made until the Observable is subscribed. @Query
 * arguments are appended to the URL, and a list value such as the goods id list is repeated once
 * per element; @Body arguments are serialized by the configured converter.
 */
package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.business.model.GoodsStockInfo;
import com.taltelio.legend.business.model.QucikOrderConvertService;
import com.taltelio.legend.business.model.QuickOrderInitVO;
import com.taltelio.legend.entity.CreateServicePreloadVO;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.DownPayment;
import com.taltelio.legend.entity.FastOrderFitting;
import com.taltelio.legend.entity.FastOrderServer;
import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.entity.GoodsCategoryVO;
import com.taltelio.legend.entity.MaintainDetailDTO;
import com.taltelio.legend.entity.MemberCard;
import com.taltelio.legend.entity.MemberDetail;
import com.taltelio.legend.entity.ServiceAndGoods;
import com.taltelio.legend.entity.ServicePackageVo;
import com.taltelio.legend.entity.Supplier;
import com.taltelio.legend.entity.WareHouse;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.param.FastOrderParam;
import com.taltelio.legend.retrofit.param.FastOrderPartsInitialParam;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Api for fast-order
 */
public interface FastOrderApi {

    /**
     * 通过车牌号 + vin码获取车辆信息
     */
    @GET("/legend/app/quickOrder/car/init")
    Observable<Result<Customer>> getCarInitInfo(@Query("vin") String vin, @Query("license") String license);

    /**
     * 查询车辆会员信息
     */
    @GET("/legend/app/quickOrder/query/carInfo/new")
    Observable<Result<MemberDetail>> getMemberCarInfo(@Query("carId") int carId);

    /**
     * 根据会员卡号查询会员卡
     *
     * @param cardNumber 会员卡号
     */
    @GET("/legend/app/quickOrder/memberCardInfo/ByCardNumber")
    Observable<Result<MemberCard>> getMemberCardByNumber(@Query("cardNumber") String cardNumber);

    /**
     * 快速开单初始化
     */
    @GET("/legend/app/quickOrder/init")
    Observable<Result<QuickOrderInitVO>> init();

    /**
     * 缺货库存查询
     */
    @GET("legend/app/quickOrder/shortage/stock")
    Observable<Result<ArrayList<FastOrderServices.FastOrderServicesItem>>> getShortageStock(@Query("orderId") final int orderId);

    /**
     * 服务套餐查询
     */
    @GET("/legend/app/quickOrder/servicePackage")
    Observable<Result<ServicePackageVo>> getServicePackage(@Query("serviceParam") String vin);

    /**
     * 服务创建初始化
     */
    @GET("/legend/app/shop/service/create/aheadOfData")
    Observable<Result<CreateServicePreloadVO>> getServiceAheadData();

    /**
     * 配件初始化
     */
    @GET("/legend/app/quickOrder/goods/init")
    Observable<Result<ArrayList<FastOrderServices.FastOrderServicesItem>>> getGoodsInit(@Query("from") final String from, @Query("billSn") final String billSn);

    /**
     * 初始化搜索对象配件热门品类
     */
    @GET("/legend/app/goods/hotCategory")
    Observable<Result<List<GoodsCategoryVO>>> getHotGoodsCategories();

    /**
     * 按名称查询配件品类
     */
    @GET("/legend/app/goods/category")
    Observable<Result<List<GoodsCategoryVO>>> getGoodsCategories(@Query("nameLike") String nameLike);


    /**
     * Searches services by the con text; searchGoods and convertService return the same
     * FastOrderServices type, so one result handler can serve all three.
     */
    @GET("/legend/app/quickOrder/services")
    Observable<Result<FastOrderServices>> getFastOrderServices(@Query("con") String con);

    /**
     * 配件搜索
     */
    @GET("/legend/app/quickOrder/v2/goods")
    Observable<Result<FastOrderServices>> searchGoods(@Query("keyword") String name);

    /**
     * 预收定金
     */

    @GET("/legend/app/settlement/getDownPayment")
    Observable<Result<DownPayment>> getDownPayment(@Query("orderId") int orderId, @Query("appointId") int appointId);

    /**
     * 获取开单配件库存信息
     *
     * @param goodsIds 配件id列表
     */
    @GET("/legend/app/stock/goods")
    Observable<Result<List<GoodsStockInfo>>> getStockGoods(@Query("goodsIds") List<Integer> goodsIds);


    /**
     * 获取服务和配件
     */
    @GET("/legend/app/quickOrder/serviceAndGoods")
    Observable<Result<ServiceAndGoods>> getServiceAndGoods(@Query("orderId") int orderId,
                                                           @Query("appointId")int appointId);


    /**
     * 获取流水号
     */
    @GET("/legend/app/serialNumber")
    Observable<Result<String>> getSerialNumber(@Query("type") String type);

    /**
     * The carMaintainSearchParam argument is sent as the mileage query and carId as id. Both are
     * boxed Integers, and Retrofit leaves a null query value out of the URL, so either filter can
     * be omitted. The reply arrives as nested lists of MaintainDetailDTO without flattening.
     */
    @GET("/legend/app/customer/carMaintainSearch")
    Observable<Result<List<List<MaintainDetailDTO>>>> getCarMaintainDetails(@Query("mileage") Integer carMaintainSearchParam,
                                                                            @Query("id") Integer carId);

    /**
     * 工时创建
     */
    @POST("/legend/app/shop/service/addServer")
    Observable<Result<Boolean>> addServer(@Body FastOrderServer param);

    /**
     * 大件添加
     */
    @POST("/legend/app/goods/create")
    Observable<Result<Boolean>> createFitting(@Body FastOrderFitting param);

    /**
     * 配件初始录入
     */
    @POST("/legend/app/goods/partsInitial")
    Observable<Result<String>> initParts(@Body FastOrderPartsInitialParam param);

    /**
     * Posts a QucikOrderConvertService body and returns a FastOrderServices result, the same shape
     * as the service and goods searches.
     */
    @POST("/legend/app/quickOrder/convertService")
    Observable<Result<FastOrderServices>> convertService(@Body QucikOrderConvertService param);

    /**
     * 配件批量添加
     */
    @POST("/legend/app/goods/batchInsert")
    Observable<Result<Boolean>> batchInsertGoods(@Body WareHouse param);

    /**
     * 创建快速开单
     */
    @POST("/legend/app/quickOrder/makeOrder")
    Observable<Result<Integer>> makeOrder(@Body FastOrderParam param);

    /**
     * Takes no arguments and returns the supplier list in a single Result, with no paging
     * parameters.
     */
    @GET("/legend/app/supplier/SupplierList")
    Observable<Result<List<Supplier>>> getSupplierList();

}
