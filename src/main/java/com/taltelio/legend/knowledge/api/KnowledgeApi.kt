/*
 * Declares the Retrofit endpoints for questions, answers, expert agreement status and reason
 * lists, each returning an RxJava Observable of a Result wrapper. Each path starts with a slash,
 * so it resolves from the base URL's host root rather than its path. A request is sent only when
 * the caller subscribes.
 */
package com.taltelio.legend.knowledge.api

import com.taltelio.legend.business.model.AnswerParam
import com.taltelio.legend.business.model.AnswerVO
import com.taltelio.legend.business.model.FinishIssueParam
import com.taltelio.legend.business.model.IssueParam
import com.taltelio.legend.business.model.IssueVO
import com.taltelio.legend.business.model.OtherAnswerParam
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.business.model.SupplyIssueParam

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import rx.Observable

interface KnowledgeApi {

    /**
     * When id is null, Retrofit leaves the query parameter out entirely rather than sending an
     * empty value.
     */
    @GET("/legend/app/zhidao/question/showQuestionById")
    fun getQuestionById(@Query("id") id: Int?): Observable<Result<IssueVO>>

    @POST("/legend/app/zhidao/question/createOrUpdate_question")
    fun createOrUpdateIssue(@Body issueParam: IssueParam): Observable<Result<IssueVO>>

    /**
     * Shares its path with createOrUpdateIssue but sends a SupplyIssueParam body and expects a
     * String payload instead of an IssueVO.
     */
    @POST("/legend/app/zhidao/question/createOrUpdate_question")
    fun createOrUpdateSupplyQuestion(@Body supplyIssueParam: SupplyIssueParam): Observable<Result<String>>

    @POST("/legend/app/known/addOtherAnswer")
    fun addOtherAnswer(@Body otherAnswerParam: OtherAnswerParam): Observable<Result<String>>

    @GET("/legend/app/zhidao/answer/showAnswerByQuestionId")
    fun getAnswersByQuestionId(@Query("questionId") questionId: Int?): Observable<Result<List<AnswerVO>>>

    @POST("/legend/app/zhidao/updateQuestionStatus")
    fun updateQuestionStatus(@Body finishIssueParam: FinishIssueParam): Observable<Result<String>>

    @GET("/legend/app/user/expert/info")
    fun getExpertAgreementStatus(@Query("agreementStatus") agreementStatus: String?): Observable<Result<Boolean>>

    @GET("/legend/app/zhidao/reasonWJJ")
    fun getReasons(): Observable<Result<List<String>>>

    /**
     * Changes state through a GET with query parameters; answerId comes before questionId here,
     * the reverse of adoptBestAnswer.
     */
    @GET("/legend/app/known/delAnswer")
    fun deleteAnswer(@Query("answerId") answerId: Int?, @Query("questionId") questionId: Int?): Observable<Result<String>>

    @GET("/legend/app/known/adoptBest")
    fun adoptBestAnswer(@Query("questionId") questionId: Int?, @Query("answerId") answerId: Int?): Observable<Result<String>>

    @POST("/legend/app/known/addAnswer")
    fun addAnswer(@Body answerParam:AnswerParam): Observable<Result<String>>

}
