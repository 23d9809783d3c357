/*
 * Holds one goods record with shop, storehouse, quantity, scan and seller fields, all mutable,
 * plus a local reprint flag.
 */
package com.taltelio.legend.entity

data class SmartGoods(
    var shopName: String,
    var goodsId: String,
    var goodsSn: String,
    var otherComment: String,
    var gmtEntryOut: String,
    var outWareNum: Int,
    var id: Int,
    var goodsImg: String,
    var gmtGoodsIn: String,
    var goodsName: String,
    var goodsNum: Int,
    var storehouseId: String,
    var storehouseNo: String,
    var confirmNumber: Int,

    var operateName: String,
    var barcode: String,
    var purchaseInWareEndFlag: Boolean,
    var sweepStatus: String,
    var sellerId: String,
    var sellerName: String,
    /**
     * 本地相关，商品是否已经补打过标签
     */
    var isRePrint: Boolean
) {
    /**
     * Fills every field by position with empty strings, zero or false (isRePrint starts false), so
     * the record can be built empty and set later.
     */
    constructor() : this("", "", "", "", "", 0, 0, "",
        "", "", 0, "", "", 0, "", "",
        false, "", "", "", false
    )
}
