/*
 * Immutable, serializable pairing of an integer permission with a role name.
 */
package com.taltelio.legend.business.model

import java.io.Serializable

data class Role(val permission: Int, val roleName: String) : Serializable
