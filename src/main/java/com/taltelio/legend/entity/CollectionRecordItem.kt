/*
 * Serializable single payment flow entry whose Kotlin names differ from its JSON keys; Gson reads
 * name, operatorName, gmtCreateStr, amount and remark into the cashier fields.
 */
package com.taltelio.legend.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The amount is held as a nullable String, so any arithmetic needs parsing first.
 */
data class CollectionRecordItem(@SerializedName("name")
                                var cashierPayWay: String?,
                                @SerializedName("operatorName")
                                var cashierName: String?,
                                @SerializedName("gmtCreateStr")
                                var cashierTime: String?,
                                @SerializedName("amount")
                                var cashierAmount: String?,
                                @SerializedName("remark")
                                var cashierDesc: String?) : Serializable
