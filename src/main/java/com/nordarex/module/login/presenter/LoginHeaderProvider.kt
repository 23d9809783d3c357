/*
 * Supplies Net with one fixed header, channelCode set to "0"; login registers this single shared
 * object before sending requests.
 */
package com.nordarex.module.login.presenter

import com.taltelio.legend.libraries.net.Net
import java.util.LinkedHashMap

object LoginHeaderProvider : Net.OnAddHeaderListener {
    override fun getHeaders(): LinkedHashMap<String, String> {
        val headerMap = LinkedHashMap<String, String>()
        headerMap["channelCode"] = "0"
        return headerMap
    }
}
