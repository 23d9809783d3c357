package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.LastReportVO;
import com.taltelio.legend.entity.NewTypeVO;
import com.taltelio.legend.entity.NewsRead;
import com.taltelio.legend.entity.NewsVO;
import com.taltelio.legend.libraries.net.entity.Result;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 头条资讯相关服务接口
 */
public interface TopNewsApi {

    /** The news types. */
    @GET("/legend/app/news/types")
    Observable<Result<List<NewTypeVO>>> getNewsList();

    @GET("/legend/app/news/list")
    Observable<Result<List<NewsVO>>> getNewsList(@Query("typeId") long typeId, @Query("page") int page);

    @GET("/legend/app/news/lastReport")
    Observable<Result<LastReportVO>> getLastReport();

    @GET("/legend/app/news/reportList")
    Observable<Result<List<LastReportVO>>> getLastReportList(@Query("offset") int offset);

    @POST("/legend/app/news/read")
    Observable<Result<String>> markRead(@Body NewsRead read);

    @POST("/legend/app/news/unread")
    Observable<Result<String>> markUnread(@Body NewsRead read);
}
