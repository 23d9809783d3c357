package com.nordarex.module.login.retrofit.param

import java.io.Serializable

/**
 * Every field is required and non-null, so callers must supply all ten values. Serializable lets
 * the object travel in a Bundle or Intent extra.
 */
data class MultipleParams(
    //app版本名 1
    var ver: String,
    //注册来源 2
    var refer: String,
    //手机品牌 3
    var phoneBrand: String,
    //签名  4
    var sign: String,
    //系统 Android 5
    var sys: String,
    //网络类型 6
    var networkType: String,
    //设备Id 7
    var deviceId: String,
    //刷新token的id 8
    var sid: String,
    //唯一标识 9
    var multipleUuId: String,
    //10 1未知 2线上 3线下
    var shopId: Int

) : Serializable
