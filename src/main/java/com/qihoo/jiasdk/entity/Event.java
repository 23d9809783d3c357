package com.qihoo.jiasdk.entity;

import java.io.Serializable;

/**
 * An event a camera pushed (motion, sound...).
 */
public class Event implements Serializable {
    public String sn;
    public int type;
    public long createtime;
    public long endtime;
    public String url;
}
