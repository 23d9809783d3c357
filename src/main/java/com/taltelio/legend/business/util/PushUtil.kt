/*
 * Splits comma-separated tags, validates each one, and passes the set with a type to Jpush.send.
 * pushAll sends type "all" with an empty tag set.
 */
package com.taltelio.legend.business.util

import android.content.Context
import android.text.TextUtils
import com.taltelio.legend.libraries.jpush.Jpush
import java.util.HashSet
import java.util.regex.Pattern

object PushUtil {

    fun pushAll(context: Context) {
        sendPush(context, "all", null)
    }

    private fun sendPush(context: Context, type: String, tags: String?) {
        if (type.isNullOrEmpty()) {
            return
        }
        val tagSet = HashSet<String>()
        if (!tags.isNullOrEmpty()) {
            val tagArr = tags!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (aTagArr in tagArr) {
                if (!isValidTag(aTagArr)) {
                    // A single invalid tag cancels the whole send, not just that tag.
                    return
                }
                tagSet.add(aTagArr)
            }
        }

        Jpush.send(context, type, tagSet)
    }

    fun isValidTag(s: String): Boolean {
        // Empty strings match; otherwise only CJK characters, letters, digits, underscore and
        // hyphen are allowed.
        val regex = "^[\u4e00-\u9fa50-9a-zA-Z_-]*$"
        val pattern = Pattern.compile(regex)
        val m = pattern.matcher(s)
        return m.matches()
    }
}
