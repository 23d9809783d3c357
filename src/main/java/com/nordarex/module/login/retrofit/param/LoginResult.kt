/*
 * Holds login result fields; the defaults make a no-argument instance false, null, null and empty.
 */
package com.nordarex.module.login.retrofit.param

import java.io.Serializable

data class LoginResult(
    var multipleShop: Boolean = false,
    var shopInfo: ShopInfo? = null,
    var multipleShopList: ArrayList<Shop>? = null,
    var multipleUuId: String = "",
) : Serializable {
}
