/*
 * Holds login error codes as compile-time constants in a companion object, so callers read them as
 * LoginErrorCode.GET_PIN_ERROR and the like without creating an instance. The values run from
 * 100021 to 100029, then jump to 100035.
 */
package com.nordarex.module.login.retrofit.param

class LoginErrorCode {
    /**
     * Each const val is inlined at every place it is used.
     */
    companion object {
        /** 登录失败需要重新获取pin  */
        const val GET_PIN_ERROR = 100021
        /** 需要完成云修注册  */
        const val FINISH_YUNXIU_REGISTER = 100022
        /** 需要完成京东注册  */
        const val FINISH_JD_REGISTER = 100023
        /** 需要自营账号升级  */
        const val NEED_ACCOUNT_UPGRADE = 100024
        /** 管理员账号唯一性校验  */
        const val ADMIN_ACCOUNT_NOT_UNIQUE = 100025
        /** 企业M站账号注册  */
        const val M_ACCOUNT_REGISTER = 100026
        /** 企业APP账号注册  */
        const val APP_ACCOUNT_REGISTER = 100027
        /** 云修服务门店,注册类型为为确认类型可直接获取recordId进行提交  */
        const val YUNXIU_REGISTER_0 = 100028
        /** 云修服务门店,注册类型为补缺或者完善的情况先用门店联合jd新增门店接口创建门店，然后根据创建后返回的recordId进行提交  */
        const val YUNXIU_REGISTER_2 = 100029
        /** 自营企业账号无权限  */
        const val COED_NOT_AUTHORITY = 100035
    }
}
