package com.qihoo.jiasdk.entity;

import java.io.Serializable;

/**
 * A camera as the cloud knows it: its serial number and the token that opens it.
 */
public class Camera implements Serializable {
    private String sn;
    private String snToken;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSnToken() {
        return snToken;
    }

    public void setSnToken(String snToken) {
        this.snToken = snToken;
    }
}
