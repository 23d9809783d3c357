/*
 * Declares the Retrofit endpoints behind the home page: shop reports and statistics, order and
 * appointment lists by date, customer archive and feedback lookups, technician authentication,
 * colleague data, activities, expiration reminders and red packet claim review. Retrofit builds
 * the implementation from the annotations. Each method returns an RxJava Observable wrapping the
 * server's Result envelope, and the request is sent when that Observable is subscribed. Every path
 * starts with a slash, so Retrofit resolves it against the host of the base URL and drops any path
 * the base URL carries.
 */
package com.taltelio.legend.retrofit.api;

import androidx.annotation.Nullable;

import com.taltelio.legend.business.model.ActivitysVO;
import com.taltelio.legend.business.model.ExpirationReminder;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.entity.AccountCardStatisticsVO;
import com.taltelio.legend.entity.BusinessReportVO;
import com.taltelio.legend.entity.BusinessStatisticsVO;
import com.taltelio.legend.entity.Colleague;
import com.taltelio.legend.entity.ExamineDetail;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.IconEntity;
import com.taltelio.legend.entity.PhoneBook;
import com.taltelio.legend.entity.Returning;
import com.taltelio.legend.entity.ShopOrderItem;
import com.taltelio.legend.entity.TechnicianInitInfo;
import com.taltelio.legend.entity.TechnicianJoint;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.param.TechnicianAuthenticateParam;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface HomePageApi {
    /**
     * The int dateType is always sent, but Retrofit leaves out a query parameter whose value is
     * null, so a null dateStr sends only dateType.
     */
    @GET("/legend/app/home/shopReport")
    Observable<Result<BusinessReportVO>> getShopReport(@Query("dateType") int type, @Query("dateStr") String dateStr);

    @GET("/legend/app/icon/initIcon")
    Observable<Result<List<IconEntity>>> getInitIcons();

    /**
     * Paged through ContentResult; with page 1 and type 2 the query always carries page=1&type=2,
     * and dateStr is added only when it is non-null.
     */
    @GET("/legend/app/shopOrder/dateOrderList")
    Observable<Result<ContentResult<List<Customer>>>> getDateOrderList(@Query("dateStr") String date,
                                                                      @Query("page") int page,
                                                                      @Query("type") int type);

    /**
     * Takes the same three parameters as getBusinessList below; both ints are always sent, and
     * flag is passed through unchecked.
     */
    @GET("/legend/app/home/cardRechargeList")
    Observable<Result<List<AccountCardStatisticsVO>>> getCardRechargeList(@Query("dateStr") String dateStr,
                                                                          @Query("dateType") int dateType,
                                                                          @Query("flag") int flag);

    @GET("/legend/app/home/businessList")
    Observable<Result<List<BusinessStatisticsVO>>> getBusinessList(@Query("dateStr") String dateStr,
                                                                  @Query("dateType") int dateType,
                                                                  @Query("flag") int flag);

    /**
     * The car licence text goes out under the generic key con, and the reply is a bare list rather
     * than a ContentResult page.
     */
    @GET("/legend/app/customer/archive/info")
    Observable<Result<List<Customer>>> getArchiveInfo(@Query("con") String carLicense,
                                                     @Query("page") int page);

    /**
     * All three parameters are boxed or nullable, and Retrofit omits each one that is null, so
     * page 1 with appoint and carLicense both null sends just page=1.
     */
    @GET("/legend/app/feed_back/list")
    Observable<Result<ContentResult<List<Returning>>>> getFeedbackList(
            @Query("page") Integer page, @Query("value") Integer appoint, @Query("con") @Nullable String carLicense);

    @GET("/legend/app/shopAppoint/dateAppoint")
    Observable<Result<ContentResult<List<ShopOrderItem>>>> getDateAppointList(@Query("dateStr") String dateStr,
                                                                             @Query("page") int page);

    /**
     * The reply is a single Long rather than a report object.
     */
    @GET("/legend/app/home/shopTotalDay")
    Observable<Result<Long>> getShopTotalDay(@Query("dateType") int type);

    @GET("/legend/app/technician/check")
    Observable<Result<Boolean>> checkTechnician();

    @GET("/legend/app/technician/initInfo")
    Observable<Result<TechnicianInitInfo>> getTechnicianInitInfo();

    /**
     * The param is posted as the request body, serialized by the converter of the Retrofit
     * instance, and the reply is parsed as a User.
     */
    @POST("/legend/app/technician/save")
    Observable<Result<User>> saveTechnician(@Body TechnicianAuthenticateParam param);

    /* <--同事--> */
    @GET("/legend/app/colleague/phoneBook")
    Observable<Result<List<PhoneBook>>> getColleaguePhoneBook();

    /**
     * Both status and page are ints, so neither can be left out of the query.
     */
    @GET("/legend/app/colleague/getOrderItem")
    Observable<Result<ContentResult<List<TechnicianJoint>>>> getColleagueOrderItems(
            @Query("status") int status, @Query("page") int page);

    /**
     * Returns the nested Colleague.OrderInfo type in a plain list, not a ContentResult page.
     */
    @GET("/legend/app/supplier/colleague/order")
    Observable<Result<List<Colleague.OrderInfo>>> getColleagueOrders(
            @Query("managerId") int managerId);

    @GET("/legend/app/activitys/new_list")
    Observable<Result<ActivitysVO>> getNewActivitys();

    /**
     * Takes no parameters and returns a single ExpirationReminder.
     */
    @GET("/legend/app/home/expiration")
    Observable<Result<ExpirationReminder>> getExpirationReminder();

    /** A red packet claim to examine. */
    @GET("/legend/app/examine/detail")
    Observable<Result<ExamineDetail>> getExamineDetail(@Query("id") int id);

    /** Passes (1) or refuses (2) a red packet claim. */
    @GET("/legend/app/examine/submit")
    Observable<Result<String>> examine(@Query("id") int id, @Query("status") int status);
}
