/*
 * Serializable holder of an id plus nullable car license, car info and time strings.
 */
package com.taltelio.legend.entity

import java.io.Serializable

data class TechnicianJoint(var id: Int, var carLicense: String?, var carInfo: String?, var timeStr: String?) : Serializable
