/*
 * Holds one mutable pid string; being a data class gives value equality.
 */
package com.nordarex.module.login.retrofit.param

import java.io.Serializable

data class AddressParams(var pid: String) : Serializable
