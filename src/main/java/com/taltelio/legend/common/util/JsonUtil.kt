/*
 * Pretty-prints a JSON string with two-space indentation, after trimming leading and trailing
 * characters at or below a space. Input that starts with neither { nor [, or that fails to parse,
 * gives null.
 */
package com.taltelio.legend.common.util

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtil{
    fun formatJson(json:String): String? {
        try {
            var beginIndex = 0
            var endIndex = json.length - 1
            var beginIndexHasChange = false
            // The loop first moves beginIndex past blanks, then moves endIndex back. For "  {}\n"
            // it keeps indices 2 to 3, so str is {}. Input made only of blanks gives an empty str.
            while (beginIndex <= endIndex) {
                val beginChar = json[if (beginIndexHasChange) endIndex else beginIndex]
                val isBeginChar = beginChar <= ' '
                if (!beginIndexHasChange) {
                    if (!isBeginChar) {
                        beginIndexHasChange = true
                    } else {
                        beginIndex++
                    }
                } else if (!isBeginChar) {
                    break
                } else {
                    --endIndex
                }
            }
            val str = json.subSequence(beginIndex, endIndex + 1).toString()
            return when {
                str.startsWith("{") -> JSONObject(str).toString(2)
                str.startsWith("[") -> JSONArray(str).toString(2)
                else -> null
            }
        } catch (e: JSONException) {
        }
        return null
    }

}
