/*
 * Hides the soft keyboard for an activity. It returns true once the hide request is made, and
 * false for a null activity, a missing input service or any exception, including the one thrown
 * when no view has focus.
 */
package com.taltelio.legend.business.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

class CommonBusinessUtil {
    companion object {
        fun hideKeyboard(activity: Activity?): Boolean {
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
                val manager = it as InputMethodManager
                return try {
                    manager.hideSoftInputFromWindow(
                        activity.currentFocus!!.windowToken
                        , InputMethodManager.HIDE_NOT_ALWAYS
                    )
                    true
                } catch (e: Exception) {
                    false
                }
            }
            return false
        }
    }
}
