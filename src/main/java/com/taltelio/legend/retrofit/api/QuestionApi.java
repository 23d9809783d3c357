/*
 * Declares question endpoints: hot tags, lists by type, by user and for getUnfinishedQuestions, a
 * count check, user and general search, the user's answers, hot search hints, and a book search.
 * Paged replies come as a ContentResult of Issue. getUnfinishedQuestions parses into a type nested
 * in UnfinishedQuestionPresenter, so this interface cannot compile without that presenter class.
 * Each method returns an RxJava Observable of the Result envelope.
 */
package com.taltelio.legend.retrofit.api;

import com.taltelio.legend.entity.QuestionCountCheck;
import com.taltelio.legend.entity.SearchData;
import com.taltelio.legend.knowledge.entity.Issue;
import com.taltelio.legend.knowledge.entity.TaltelioData;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.presenter.UnfinishedQuestionPresenter;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface QuestionApi {

    @GET("/legend/app/zhidao/question/hotTag")
    Observable<Result<List<String>>> getHotTags();

    /**
     * Both parameters are Integers, and a null one is dropped, so page 1 with a null tag sends
     * just page=1; the Java tag goes out as type.
     */
    @GET("/legend/app/zhidao/question/showQuestionsByType")
    Observable<Result<ContentResult<List<Issue>>>> getQuestionsByType(@Query("page") Integer page,
                                                                      @Query("type") Integer tag);

    /**
     * uid is boxed too, so a null uid leaves only page in the query.
     */
    @GET("/legend/app/zhidao/question/showMyQuestions")
    Observable<Result<ContentResult<List<Issue>>>> getMyQuestions(@Query("uid") Integer uid,
                                                                     @Query("page") Integer page);

    @GET("/legend/app/zhidao/myQuestionsJXZ")
    Observable<Result<UnfinishedQuestionPresenter.UnfinishedQuestionList>> getUnfinishedQuestions();

    @GET("/legend/app/zhidao/countCheckJXZ")
    Observable<Result<QuestionCountCheck>> checkQuestionCount();

    /**
     * Here type is a String, unlike the Integer type of getQuestionsByType.
     */
    @GET("/legend/app/zhidao/question/search/user")
    Observable<Result<ContentResult<List<Issue>>>> searchUserQuestions(@Query("con") String con,
                                                                           @Query("type") String type,
                                                                           @Query("page") Integer page);

    /**
     * Sits under the known path rather than zhidao, yet returns the same paged Issue list.
     */
    @GET("/legend/app/known/myAnswer")
    Observable<Result<ContentResult<List<Issue>>>> getMyAnswers(@Query("page") Integer page);

    /**
     * The hints come back as a plain list of SearchData, not a paged ContentResult.
     */
    @GET("/legend/app/zhidao/question/search/hot")
    Observable<Result<List<SearchData>>> getHotSearchData(@Query("con") String con);

    @GET("/legend/app/zhidao/question/search")
    Observable<Result<ContentResult<List<Issue>>>> searchQuestions(@Query("con") String con,
                                                                        @Query("page") Integer page);

    /**
     * Searches the book knowledge base and returns TaltelioData rather than Issue.
     */
    @GET("/legend/app/known/qryBookSearchPoint")
    Observable<Result<List<TaltelioData>>> searchBookPoints(@Query("con") String con);

}
