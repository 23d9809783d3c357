package com.nordarex.module.login.retrofit.param

import java.io.Serializable

/**
 * 角色对象
 */
data class Role (
    var roleId:String = "",
    var roleName:String = "",
    var permission:Int = -1
):Serializable
