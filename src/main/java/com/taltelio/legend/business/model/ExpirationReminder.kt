package com.taltelio.legend.business.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 到期提醒
 * 若remind为true，即提醒开关打开
 * serviceTel:全国客服电话信息
 */
data class ExpirationReminder(
    val days: Int,
    val appToday: String,
    val remind: Boolean,
    val name: String,
    val mobile: String,
    val tel: String,
    @SerializedName("allTel")
    val serviceTel: String
) : Serializable
