/*
 * Holds one region entry decoded from the listSubRegions response; Serializable allows Java
 * serialization of it.
 */
package com.nordarex.module.login.retrofit.param

import java.io.Serializable

data class AddressModel(
    var id: Int,
    var parentId: Int,
    var regionName: String?,
    var regionType: String?,
    var agencyId: String?,
    var firstLetter: String?,
    var code: String?,
    var isDeleted: String?,
    var jdAreaId: String?
) : Serializable
