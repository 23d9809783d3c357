/*
 * Wraps a React Native bridge Callback as a JDCallback, passing invoke arguments straight through.
 */
package com.weltetia.common.jdreactFramework;

import com.facebook.react.bridge.Callback;

public class JDCallBackHelper implements JDCallback {
    private final Callback mCallback;
    public JDCallBackHelper(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void invoke(Object... args) {
        // A null callback makes invoke a silent no-op.
        if (mCallback != null) {
            mCallback.invoke(args);
        }
    }
}
