/*
 * Reads the app's version name through the SDK's application object and caches it in memory, and
 * getAdjustedVersion derives a second version string from it. An empty cache triggers a new
 * package lookup, so a failed lookup is retried on the next call.
 */
package com.taltelio.legend.business.util

import android.content.pm.PackageInfo
import android.text.TextUtils
import com.weltetia.jdsdk.JdSdk

object PackageInfoUtil {

    private var cachedVersion: String = ""

    // Version name with the major number raised by 9
    @JvmStatic
    fun getAdjustedVersion(): String {
        return if (!getVersionName().isNullOrEmpty()) {
            val split = getVersionName().split(".").toMutableList()
            // Example: "2.5.1" becomes "11.5.1".
            split[0] = (split[0].toInt() + 9).toString()
            split.joinToString(".")
        } else {
            ""
        }
    }

    private fun getPackageInfo2(): PackageInfo? {
        return try {
            JdSdk.getInstance().application.let {
                it.packageManager.getPackageInfo(it.packageName, 0)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getVersionName(): String {
        if (TextUtils.isEmpty(cachedVersion)) {
            val packageInfo = getPackageInfo2()
            cachedVersion = when {
                packageInfo == null -> ""
                else -> packageInfo.versionName ?: ""
            }
        }
        return cachedVersion
    }
}
