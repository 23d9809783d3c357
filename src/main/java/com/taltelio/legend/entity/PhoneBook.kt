/*
 * Serializable contact entry with first letter, role, manager name and mobile, all nullable.
 */
package com.taltelio.legend.entity

import java.io.Serializable

data class PhoneBook(
        var firstLetter: String?,
        var roleName: String?,
        var managerName: String?,
        var managerMobile: String?) : Serializable
