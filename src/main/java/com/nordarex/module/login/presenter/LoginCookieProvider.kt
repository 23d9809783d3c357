/*
 * Supplies Net with one cookie, wsKey, holding the value given at construction; login registers a
 * new instance on each call.
 */
package com.nordarex.module.login.presenter

import com.taltelio.legend.libraries.net.Net
import java.util.LinkedHashMap

class LoginCookieProvider(private val wsKey: String) : Net.OnAddCookieListener {
    override fun getCookies(): LinkedHashMap<String, String> {
        val cookieMap = LinkedHashMap<String, String>()
        cookieMap["wsKey"] = wsKey
        return cookieMap
    }
}
