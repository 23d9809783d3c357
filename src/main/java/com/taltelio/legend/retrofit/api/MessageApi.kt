/*
 * Declares the Retrofit calls for reminder messages (a paged list, marking one or all as read) and
 * for the message-centre list and its deletion. These calls use the business-model Result type
 * instead of the network library's Result used by the other API interfaces, and each one returns
 * an RxJava Observable.
 */
package com.taltelio.legend.retrofit.api

import com.taltelio.legend.business.model.ContentResult
import com.taltelio.legend.business.model.MessageVO
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.entity.Message
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface MessageApi {

    /**
     * 消息列表
     */
    @GET("/legend/app/remind/getMessages")
    fun getMessages(@Query("page") page: Int): Observable<Result<ContentResult<List<MessageVO>>>>


    /**
     * 已读消息 单条
     */
    @GET("/legend/app/remind/readOneMsg")
    fun readOneMessage(@Query("msgId") msgId: Int?): Observable<Result<String>>

    /**
     * 已读消息 全部标记为已读
     */
    @GET("/legend/app/remind/readAllMsg")
    fun readAllMessages(): Observable<Result<String>>

    /**
     * 消息中心列表
     */
    @GET("/legend/app/message/list")
    fun getMessageList(): Observable<Result<List<Message>>>

    /**
     * Retrofit leaves a null serialId out of the query string, so the request is then sent without
     * that parameter.
     */
    @GET("/legend/app/message/delete")
    fun deleteMessage(@Query("serialId") serialId: String?): Observable<Result<String>>
}
