package com.qihoo.jiasdk.entity;

/**
 * Answer of a bind poll: the serial number of the camera that was bound.
 */
public class BindResult extends Head {
    public String sn;

    public String getSN() {
        return sn;
    }
}
