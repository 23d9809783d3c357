/*
 * An RxJava subscriber for calls that emit Result<T>: subclasses implement onResponse and may
 * override onFailure. onStart checks the connection through the current activity and, when
 * offline, shows a network error toast and unsubscribes. onError maps the throwable to an
 * ErrorType, runs code-specific handling for a ResultFailedException, may show the error body as a
 * toast, then calls onFailure. The showToast flag must be set before an error arrives to take
 * effect.
 */
package com.taltelio.legend.business

import android.content.Intent
import android.os.Bundle
import com.weltetia.sdk.oklog.OKLog
import com.taltelio.legend.business.exception.ResultFailedException
import com.taltelio.legend.business.model.ErrorType
import com.taltelio.legend.business.model.Result
import com.taltelio.legend.business.util.AppUtil
import com.taltelio.legend.common.manager.ActivityManager
import com.taltelio.legend.common.util.RouterUtil
import com.taltelio.legend.common.util.SystemUtil
import com.taltelio.legend.common.util.ToastUtil
import retrofit2.HttpException
import rx.Subscriber
import java.io.IOException

/**
 * 继承此类的直接返回T,不需要额外一层entity过渡
 */
abstract class TQSubscriber<T> : Subscriber<Result<T>>() {

    /**
     * Defaults to true and affects only the toast in onError, not the offline toast in onStart.
     */
    private var showToast = true

    fun showToast(showToast: Boolean) {
        this.showToast = showToast
    }

    override fun onError(e: Throwable) {
        OKLog.e("jchshop-okhttp-log", "TQSubscriber onError:${if (e is ResultFailedException) e.message() else e.message}")
        val errorType: ErrorType? = if (e is HttpException) {
            ErrorType.getErrorType(ErrorType.HTTP_ERROR)
        } else if (e is IOException) {
            ErrorType.getErrorType(ErrorType.CONVERSION_ERROR)
        } else if (e is ResultFailedException) {
            // A null code becomes "0" and a non-numeric code such as "E12" falls back to 0, so no
            // case in dealWithResultFailedException matches.
            val errorCodeValue = try {
                (e.code() ?: "0").toInt()
            } catch (numberEx: NumberFormatException) {
                0
            }
            val resultFailedError = ErrorType(errorCodeValue, (e).message())
            // Logout or navigation runs before the toast and before onFailure.
            dealWithResultFailedException(resultFailedError)
            resultFailedError
        } else {
            ErrorType.getErrorType(ErrorType.UNEXPECTED_ERROR)
        }
        if (showToast) {
            // With no current activity no toast is shown, but onFailure is still called.
            ActivityManager.getInstanceLazy().activity?.let {
                ToastUtil.showToast(it.baseContext, errorType?.errorBody)
            }
        }
        onFailure(errorType)
    }

    override fun onStart() {
        ActivityManager.getInstanceLazy().activity?.let {
            if (!SystemUtil.isNetworkConnected(it.baseContext)) {
                ToastUtil.showToast(it.baseContext, ErrorType.getErrorType(ErrorType.NETWORK_ERROR)
                        ?.errorBody)
                // onStart itself does not call onFailure for the offline case.
                unsubscribe()
            }
        }
    }

    override fun onCompleted() {

    }

    override fun onNext(result: Result<T>) {
        // Each Result is passed on unchanged; checking its content is left to onResponse.
        onResponse(result)
    }

    /**
     * Result<T>中的data为[T]
     */
    abstract fun onResponse(result: Result<T>?)

    open fun onFailure(error: ErrorType?) {

    }

    private fun dealWithResultFailedException(apiError: ErrorType) {
        // Codes not listed here are ignored; each listed case acts only by logging out or by
        // navigating.
        when (apiError.errorCode) {
            -11111 -> {
                val whichActivity = ActivityManager.getInstanceLazy().activity
                // Logout is skipped when no activity is current.
                if (whichActivity != null) {
                    AppUtil.logout(whichActivity.baseContext)
                }
            }
            10019 -> {
                val bundle = Bundle()
                bundle.putString("tipString", apiError.errorBody)
                // Android requires FLAG_ACTIVITY_NEW_TASK when it starts an activity from a
                // non-activity context.
                RouterUtil.navigateFromAppContext(bundle, "/app/MyDialogActivity", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            20429999 -> {
                RouterUtil.navigateWithoutBundle("/app/UpGradeActivity", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }
}
