package com.hikvision.netsdk;

/**
 * Stand-in for the device SDK's real-play request (the vendor SDK can't be had): the channel, the
 * link mode whose top bit asks for the sub stream, and a multicast address (unused here).
 */
public class NET_DVR_CLIENTINFO {
    public int lChannel;
    public int lLinkMode;
    public String sMultiCastIP;
}
