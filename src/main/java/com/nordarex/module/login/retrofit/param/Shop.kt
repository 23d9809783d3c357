package com.nordarex.module.login.retrofit.param

import java.io.Serializable

/**
 * 店铺信息
 */
data class Shop(var shopId: Int, var shopName: String = "", var selected: Boolean = false) :
    Serializable {
}
