/*
 * Declares the knowledge-section endpoints: paged question lists, custom topics with their videos
 * and viewing records, the standard book base with favourites and praise, the rank and banners,
 * exams, and user profile and province data. Each method becomes one Retrofit request returning an
 * RxJava Observable of the Result envelope, and paged lists arrive wrapped in ContentResult.
 * Several pairs share a path and differ only in their parameters or in whether an id is boxed.
 * Retrofit leaves a null Integer out of the query, while an int is always sent.
 */
package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.KnowledgeRank;
import com.taltelio.legend.entity.TopicCatVO;
import com.taltelio.legend.entity.UserBrowseRecordVO;
import com.taltelio.legend.entity.Video;
import com.taltelio.legend.entity.VideoFormat;
import com.taltelio.legend.entity.VideoHistory;
import com.taltelio.legend.knowledge.entity.Banner;
import com.taltelio.legend.knowledge.entity.Grade;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.knowledge.entity.TaltelioData;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.retrofit.param.UserInfoParam;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface KnowledgeApi {
    /* <---知道---> */
    @GET("/legend/app/zhidao/question/showQuestion_carBrandMore")
    Observable<Result<ContentResult<List<Issue>>>> getCarBrandQuestions(@Query("carBrandId") int brandId,
                                                                 @Query("size") int size,
                                                                 @Query("page") int page);

    /**
     * Both values are ints, so a call with size 10 and page 2 always sends size=10&page=2; the
     * top-more call below takes the same pair.
     */
    @GET("/legend/app/zhidao/question/showQuestion_newMore")
    Observable<Result<ContentResult<List<Issue>>>> getNewQuestions(@Query("size") int size,
                                                                  @Query("page") int page);

    @GET("/legend/app/zhidao/question/showQuestion_topMore")
    Observable<Result<ContentResult<List<Issue>>>> getTopMoreQuestions(@Query("size") int size,
                                                                     @Query("page") int page);

    /* <---知道课堂 自定义知识---> */
    @GET("/legend/app/zhidao/topic/queryTopicList")
    Observable<Result<ContentResult<List<TaltelioData>>>> getTopicList(@Query("con") String con,
                                                                    @Query("page") Integer page);

    /**
     * Because topicId is an Integer, passing null sends the request with no topicId at all rather
     * than an empty value.
     */
    @GET("/legend/app/zhidao/topic/queryTopicDetailList")
    Observable<Result<List<String>>> getTopicDetailList(@Query("topicId") Integer topicId);

    @GET("/legend/app/zhidao/topic/getTopicVideoDetail")
    Observable<Result<Video>> getTopicVideoDetail(@Query("topicId") int id);

    @GET("/legend/app/zhidao/topic/searchPointInfo")
    Observable<Result<List<TaltelioData>>> searchPointInfo(@Query("con") String con);

    /**
     * praiseTopic and collectTopic take a nullable Integer bookId, while treadTopic takes an int,
     * so only treadTopic always carries the id; all three send it under the key bookId.
     */
    @GET("/legend/app/zhidao/topic/praise")
    Observable<Result<String>> praiseTopic(@Query("bookId") Integer id);

    @GET("/legend/app/zhidao/topic/tread")
    Observable<Result<String>> treadTopic(@Query("bookId") int id);

    @GET("/legend/app/zhidao/topic/collect")
    Observable<Result<String>> collectTopic(@Query("bookId") Integer id);

    /**
     * Shares its path with getTopicVideosByCat below: this form sends only con, and the other
     * sends only page and catId, dropping catId when it is null.
     */
    @GET("/legend/app/zhidao/topic/getTopicVideos")
    Observable<Result<ContentResult<List<Video>>>> getTopicVideos(@Query("con") String con);

    @GET("/legend/app/zhidao/topic/getTopicVideos")
    Observable<Result<ContentResult<List<Video>>>> getTopicVideosByCat(@Query("page") int page,
                                                                       @Query("catId") Integer catId);

    @GET("/legend/app/zhidao/topic/video/category")
    Observable<Result<List<TopicCatVO>>> getTopicVideoCategories();

    @GET("/legend/app/zhidao/topic/video/records")
    Observable<Result<List<VideoHistory>>> getTopicVideoRecords();

    /**
     * Declared with the raw Result type, so the reply's payload is given no type here.
     */
    @POST("/legend/app/zhidao/topic/video/addOrModifyRecord")
    Observable<Result> addOrModifyBrowseRecord(@Body UserBrowseRecordVO vo);

    //获取视频URL
    @GET("/legend/app/zhidao/topic/getPixelTopicUrl")
    Observable<Result<List<VideoFormat>>> getPixelTopicUrl(@Query("topicId") int id);

    /* <---知道课堂 标准知识---> */
    @GET("/legend/app/known/qryBook")
    Observable<Result<ContentResult<List<TaltelioData>>>> searchBooks(@Query("con") String con,
                                                                   @Query("page") Integer page);

    @GET("/legend/app/known/qryBookDetailList")
    Observable<Result<List<String>>> getBookDetailList(@Query("bookId") Integer id);

    @GET("/legend/app/known/addFavourite")
    Observable<Result<String>> addFavourite(@Query("bookId") Integer id);

    /**
     * Both values are ints and always sent, unlike the boxed bookId of the neighbouring calls.
     */
    @GET("/legend/app/known/qryFavourite")
    Observable<Result<ContentResult<List<TaltelioData>>>> getFavourites(@Query("favouriteUserId") int favouriteUserId,
                                                                     @Query("page") int page);

    /**
     * praiseBook and praiseBookById hit the same path; the Integer form drops bookId from the
     * query when given null, and the int form always sends it.
     */
    @GET("/legend/app/known/praise")
    Observable<Result<String>> praiseBook(@Query("bookId") Integer id);

    @GET("/legend/app/known/praise")
    Observable<Result<String>> praiseBookById(@Query("bookId") int id);
    //获取知识库排行版
    @GET("/legend/app/known/rank")
    Observable<Result<KnowledgeRank>> getKnowledgeRank();

    /**
     * Lives under the app banner path, outside the known prefix, and returns a plain list.
     */
    @GET("/legend/app/banner/bannerList")
    Observable<Result<List<Banner>>> getBannerList();

    /* <---考试---> */
    @GET("/legend/app/lms/room/exam/showExams")
    Observable<Result<ContentResult<List<Grade>>>> getExams(@Query("page") int page);

    /**
     * Replies with a String; examId is an Integer, so a null id sends the request with no examId.
     */
    @GET("/legend/app/lms/room/service/enterExamCheck")
    Observable<Result<String>> enterExamCheck(@Query("examId") Integer id);

    @GET("/legend/app/lms/room/exam/myExams")
    Observable<Result<ContentResult<List<Grade>>>> getMyExams(@Query("page") int page);

    /**
     * Posts the UserInfoParam as the body; the raw Result type again leaves the reply's payload
     * untyped.
     */
    @POST("/legend/app/user/update_info")
    Observable<Result> updateUserInfo(@Body UserInfoParam param);
    @GET("/legend/app/region/provinceList")
    Observable<Result<List<String>>> getProvinceList();
}
