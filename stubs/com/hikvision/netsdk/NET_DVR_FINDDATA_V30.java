package com.hikvision.netsdk;

/** Stand-in for one recording that a search finds (the vendor SDK can't be had). */
public class NET_DVR_FINDDATA_V30 {
    public String sFileName;
    public byte byFileType;
    public byte byLocked;
    public int dwFileSize;
    public NET_DVR_TIME struStartTime = new NET_DVR_TIME();
    public NET_DVR_TIME struStopTime = new NET_DVR_TIME();
    public byte[] byRes = new byte[0];
    public String sCardNum = "";
}
