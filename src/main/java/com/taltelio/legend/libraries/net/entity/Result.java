package com.taltelio.legend.libraries.net.entity;

import java.io.Serializable;

/**
 * The envelope of every server answer: success, the payload in data, and on failure the server's
 * error code and message.
 */
public class Result<T> implements Serializable {
    public boolean success;
    public String errorCode;
    public String errorMsg;
    public T data;
}
