/*
 * Carries shop authentication request fields in one mutable, Serializable data class whose values
 * can be reassigned after construction.
 */
package com.nordarex.module.login.retrofit.param

import java.io.Serializable

/**
 * Only contactMobile and pin may be null; all other properties, shopImageUrl included, need
 * non-null values.
 */
data class AuthenticationParams(
    var contactMobile : String?,
    var pin : String?,
    var shopName : String,
    var contactName : String,
    var province : String,
    var city : String,
    var district : String,
    var street : String,
    var provinceName : String,
    var cityName : String,
    var districtName : String,
    var streetName : String,
    var detailedAddr : String,
    var businessLicenseUrl : String,
    var shopImageUrl : List<String>,
    var ver : String,
    var refer : String,
    var phoneBrand : String,
    var sign : String,
    var sys : String,
    var networkType : String,
    var deviceId : String,
    var sid : String)
    :Serializable
