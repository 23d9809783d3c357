/*
 * Serializable payment history for one order: order number, creation time text and optional flow
 * entries.
 */
package com.taltelio.legend.entity

import java.io.Serializable

data class CollectionRecord(var orderSn: String?,
                            var gmtCreateStr: String?,
                            var historyFlowVOList: List<CollectionRecordItem>?) : Serializable
