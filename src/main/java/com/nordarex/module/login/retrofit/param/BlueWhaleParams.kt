/*
 * Carries companyName, orgCode and ip as a mutable Serializable data class.
 */
package com.nordarex.module.login.retrofit.param

import java.io.Serializable

data class BlueWhaleParams(
    var companyName : String,
    var orgCode : String,
    var ip : String
) : Serializable
