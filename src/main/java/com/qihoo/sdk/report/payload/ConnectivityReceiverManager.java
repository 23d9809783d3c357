/*
 * Delivers connectivity changes and screen on/off broadcasts to a static set of listeners through
 * a single receiver. addListener adds to the set and registers the receiver on the application
 * context only the first time. Each matching broadcast then goes to dispatch, which reads the
 * network type and connection state once and calls the matching method on every listener.
 */
package com.qihoo.sdk.report.payload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.Collection;
import java.util.EventListener;
import java.util.HashSet;

public class ConnectivityReceiverManager {
	/**
	 * Keeps the receiver from being registered again when more listeners are added.
	 */
	private static boolean registered = false;

	public static interface ConnectivityListener extends EventListener {
		public void onNetworkChanged(boolean active, int type);
		public void onScreenOff(boolean active, int type);
		public void onScreenOn(boolean active, int type);
	}

	/**
	 * Only the three registered actions reach dispatch; any other action is logged and ignored.
	 */
	private static BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			CommonUtil2.logDebug("BM",action);
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				CommonUtil2.logDebug("BM","网络状态已经改变");
				dispatch(context, action);
			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				CommonUtil2.logDebug("BM","屏幕已解锁");
				dispatch(context, action);
			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				CommonUtil2.logDebug("BM","已锁屏");
				dispatch(context, action);
			}
		}
	};

	/**
	 * Created lazily by addListener; because it is a HashSet, adding the same listener twice keeps
	 * one entry.
	 */
	private static Collection<ConnectivityListener> listeners;

	private static void registerReceiver2(Context context) {
		// Must run after addListener has created the set, because this log line reads
		// listeners.size().
		CommonUtil2.logDebug("BM","StartRegisterReceiver:"+registered+",listeners.size:"+listeners.size());
		if (!registered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			// Registering on the application context ties the receiver to the application rather
			// than to the caller's context.
			context.getApplicationContext().registerReceiver(receiver, filter);
			registered = true;
		}
		CommonUtil2.logDebug("BM","EndRegisterReceiver:"+registered+",listeners.size:"+listeners.size());
	}

	public static void addListener(Context context, ConnectivityListener l) {
		if (listeners == null)
			listeners = new HashSet<ConnectivityListener>();
		listeners.add(l);
		registerReceiver2(context);
	}

	private static void dispatch(Context context, String action) {
		// Exceptions from the network queries or from any listener are logged, and a throwing
		// listener stops delivery to the listeners after it.
		try {
			// Read once per broadcast, so every listener sees the same type and active values.
			int type = CommonUtil2.getNetworkType(context);
			boolean active = CommonUtil2.isNetworkConnected(context);
			for (ConnectivityListener l : listeners) {
				if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					l.onNetworkChanged(active, type);
				} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
					l.onScreenOn(active, type);
				} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
					l.onScreenOff(active, type);
				}
			}
		} catch (Exception e) {
			CommonUtil2.logError("BM","",e);
		}
	}
}
