package com.qihoo.jiasdk.entity;

/**
 * A message of the push channel: its type (3 event, 4 task status), the camera and the value.
 */
public class Push {
    public int type;
    public String sn;
    public PushValues value;
}
