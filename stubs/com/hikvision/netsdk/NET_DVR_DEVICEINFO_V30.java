package com.hikvision.netsdk;

/** Stand-in for the device information a login fills (the vendor SDK can't be had); nothing reads it. */
public class NET_DVR_DEVICEINFO_V30 {
}
