package com.taltelio.legend.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltelio.legend.util.SpUtil;

/**
 * Registered by every screen for connectivity changes: keeps the network type that the requests
 * and the track log report up to date.
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SpUtil.saveNetworkType();
    }
}
