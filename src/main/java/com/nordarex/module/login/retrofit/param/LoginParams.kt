/*
 * Carries eight string login request fields; Serializable lets instances go through Java
 * serialization.
 */
package com.nordarex.module.login.retrofit.param

import java.io.Serializable

data class LoginParams(
    var ver: String, var refer: String, var phoneBrand: String, var sign: String
    , var sys: String, var networkType: String, var deviceId: String, var sid: String

) : Serializable {

}
