/*
 * Mutable record of bill number, ids, two counts, timestamp strings and a SmartGoods list; data
 * class equality compares every field, including the list.
 */
package com.taltelio.legend.entity

data class OutWareInfo(var nordarexName: String,
                       var countNum: Int,
                       var billGoodsList: List<SmartGoods>,
                       var gmtOutEnd: String,
                       var vinNo: String,
                       var gmtCreate: String,
                       var otherComment: String,
                       var nordarexId: String,
                       var outGoodsNum: Int,
                       var id: Int,
                       var shopId: Int,
                       var billNo: String)
