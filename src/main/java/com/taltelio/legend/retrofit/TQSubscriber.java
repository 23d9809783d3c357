/*
 * Base RxJava subscriber for network responses wrapped in Result. onStart ends the subscription
 * with a network-error toast when no connection is available, and onNext passes each successful
 * Result to the subclass's onResult. onError turns any failure into an ErrorType and runs app-wide
 * handling for server-reported codes. It then may toast the error body on the current activity,
 * and it always calls the onRequestError hook, which does nothing unless overridden. The
 * toastEnabled flag, set through showToast, is the only state and affects just the error toast.
 */
package com.taltelio.legend.retrofit;

import android.content.Intent;

import com.weltetia.sdk.oklog.OKLog;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.activity.MyDialogActivity;
import com.taltelio.legend.activity.UpGradeActivity;
import com.taltelio.legend.common.manager.ActivityManager;
import com.taltelio.legend.libraries.net.entity.ErrorType;
import com.taltelio.legend.libraries.net.entity.Result;
import com.taltelio.legend.libraries.net.exception.ResultFailedException;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.JDReactActivityUtilKt;

import java.io.IOException;

import retrofit2.HttpException;

import rx.Subscriber;

public abstract class TQSubscriber<T> extends Subscriber<Result<T>> {

    //是否需要弹出Toast
    private boolean toastEnabled = true;

    public abstract void onResult(Result<T> r);

    public void onRequestError(ErrorType errorType) {

    }

    @Override
    public void onNext(Result<T> r) {
        onResult(r);
    }

    protected void handleErrorType(ErrorType errorType) {
        // Only server-reported failures reach this switch, and codes with no case are ignored; the
        // first three cases start a screen from the application context, hence
        // FLAG_ACTIVITY_NEW_TASK.
        switch (errorType.getErrorCode()) {
            case -11111:
                AppUtil.handleLoginExpired();
                break;
            case 20429999:
                Intent intent = new Intent(MyApplicationLike.appContext, UpGradeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MyApplicationLike.appContext.startActivity(intent);
                break;
            case 10019:
                Intent intent1 = new Intent(MyApplicationLike.appContext, MyDialogActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The server's error body becomes the dialog text under the tipString extra.
                String errorBody = errorType.getErrorBody();
                intent1.putExtra("tipString", errorBody);
                MyApplicationLike.appContext.startActivity(intent1);
                break;
            case 40073:
                JDReactActivityUtilKt.startJDReactActivity(MyApplicationLike.appContext, "", "", "", "orderSubmitFailure");
                break;
        }
    }

	@Override
    public void onError(Throwable throwable) {
        ErrorType errorType;
        boolean isResultFailedException = throwable instanceof ResultFailedException;
        String message = null;
        if (isResultFailedException) {
            ResultFailedException resultFailedException = (ResultFailedException) throwable;
            message = resultFailedException.message();
        } else {
            message = throwable.getMessage();
        }
        OKLog.e("jchshop-okhttp-log", "main TQSubscriber onError:" + message);
        // HTTP and IO failures map to fixed error types and skip handleErrorType; any other
        // exception type falls to UNEXPECTED_ERROR.
        if (throwable instanceof HttpException) {
            errorType = ErrorType.getErrorType(ErrorType.HTTP_ERROR);
        } else if (throwable instanceof IOException) {
            errorType = ErrorType.getErrorType(ErrorType.CONVERSION_ERROR);
        } else if (isResultFailedException) {
            ResultFailedException rfe = (ResultFailedException) throwable;
            int code = 0;
            try {
                // A non-numeric code leaves code at 0, which matches no case in handleErrorType;
                // for example, code "E01" gives ErrorType(0, message).
                code = Integer.parseInt(rfe.code());
            } catch (NumberFormatException e) {
            }
            errorType = new ErrorType(code, rfe.message());
            handleErrorType(errorType);
        } else {
            errorType = ErrorType.getErrorType(ErrorType.UNEXPECTED_ERROR);
        }
        // The toast is posted with runOnUiThread so it shows on the main thread whichever thread
        // delivered the error; with no current activity, nothing is shown.
        if (toastEnabled && ActivityManager.companion.getInstanceLazy().getActivity() != null) {
            final ErrorType errorToShow = errorType;
            ActivityManager.companion.getInstanceLazy().getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            AppUtil.showToast(ActivityManager.companion.getInstanceLazy().getActivity(), errorToShow.getErrorBody());
                        }
                    }
            );
        }

        // Called on every error after the handling above, whether or not a toast was shown.
        onRequestError(errorType);
    }

    @Override
    public void onStart() {
        // This check ignores toastEnabled, so the network-error toast appears even when error
        // toasts are disabled.
        if (!AppUtil.isNetworkAvailable()) {
            if (ActivityManager.companion.getInstanceLazy().getActivity() != null) {
                ActivityManager.companion.getInstanceLazy().getActivity().runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                AppUtil.showToast(ActivityManager.companion.getInstanceLazy().getActivity(),ErrorType.getErrorType(ErrorType.NETWORK_ERROR).getErrorBody());

                            }
                        }
                );
            }
            // Unsubscribing here marks this subscriber as unsubscribed before the source starts
            // emitting.
            unsubscribe();
        }
    }

    @Override
    public void onCompleted() {
    }

    public void showToast(boolean enable) {
        // Pass false to suppress the error toast in onError; onRequestError is still called.
        toastEnabled = enable;
    }
}
