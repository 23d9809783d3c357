package com.qihoo.jiasdk.entity;

/**
 * The microphone type the cloud advises for this phone model.
 */
public class AppMicType extends Head {
    public int micType;
}
