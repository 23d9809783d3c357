package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.AttenData;
import com.taltelio.legend.entity.AttendanceInfo;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.param.AttendParam;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 考勤相关服务接口
 */
public interface AttendApi {

    /**
     * 当前用户考勤记录
     */
    @GET("/legend/app/attendance/showUserAttendance")
    Observable<Result<ContentResult<List<AttenData>>>> getUserAttendance(@Query("page") int page, @Query("size") int size);

    /**
     * 考勤详情
     */
    @GET("/legend/app/attendance/showUserAttendanceDetail")
    Observable<Result<List<AttendanceInfo>>> getAttendanceDetail(@Query("selectTime") String selectTime);

    /**
     * 打卡
     */
    @POST("/legend/app/attendance/addUserAttendance")
    Observable<Result<String>> addAttendance(@Body AttendParam attendParam);
}
