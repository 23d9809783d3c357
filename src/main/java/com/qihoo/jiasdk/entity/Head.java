package com.qihoo.jiasdk.entity;

import java.io.Serializable;

/**
 * Common head of every cloud answer: an error code (0 is success), its message and the task id sent.
 */
public class Head implements Serializable {
    public int errorCode;
    public String errorMsg;
    public String taskid;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
