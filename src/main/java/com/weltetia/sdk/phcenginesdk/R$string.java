/*
 * Generated resource ID holder for one string; the private constructor prevents instances.
 */
package com.weltetia.sdk.phcenginesdk;

public final class R$string {
    private R$string() {
    }

    public static final int PHCEngineSDK_jdsdk_name = 2131820546;
}
