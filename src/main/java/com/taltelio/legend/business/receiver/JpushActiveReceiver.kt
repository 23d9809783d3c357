/*
 * Receives broadcasts, logs the action and hands the intent's extras Bundle to a listener; a null
 * context, intent or extras ends the call with nothing forwarded.
 */
package com.taltelio.legend.business.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.taltelio.legend.common.util.Logger

class JpushActiveReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null) {
            return
        }
        val bundle = intent.extras
        if (bundle != null) {
            Logger.logDebug("JpushActiveReceiver", "onReceiver" + intent.action)
            listener?.onBundleReceived(bundle)
        }
    }

    /**
     * onReceive calls this with a safe call, so nothing is forwarded while it is null.
     */
    private var listener: OnJpushReceiverListener? = null

    interface OnJpushReceiverListener {
        fun onBundleReceived(bundle: Bundle)
    }

}
