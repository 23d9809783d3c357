package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

/**
 * Result of a login call: success, a refusal from the server (onFail) or a local error (onError).
 * Callbacks arrive on the main thread.
 */
public interface OnCommonCallback {
    void onSuccess();

    void onError(ErrorResult errorResult);

    void onFail(FailResult failResult);

    /**
     * The SDK hands every refusal here first; by default it goes on to onFail.
     */
    default void onFailHandleInner(FailResult failResult) {
        onFail(failResult);
    }
}
