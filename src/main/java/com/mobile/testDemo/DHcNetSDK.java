/*
 * Hands out a single lazily created HCNetSDK and runs the SDK's init on every request, discarding
 * whether init succeeded.
 */
package com.mobile.testDemo;

import com.hikvision.netsdk.HCNetSDK;

public class DHcNetSDK {
	private static HCNetSDK mHcNetSDK = null;
	
	public static HCNetSDK getHCNetSDK() {
		if (mHcNetSDK == null) {
			mHcNetSDK = new HCNetSDK();
		}
		initialize();
		return mHcNetSDK;
	}

	private static boolean initialize() {
		if (mHcNetSDK == null) {
			return false;
		}
		if (!mHcNetSDK.NET_DVR_Init()) {
			return false;
		}
		return true;
	}
}
