package com.qihoo.jiasdk.entity;

/**
 * The device values that getInfo returns: speaker volume and picture inversion.
 */
public class CameraSettings extends Head {
    public int sound;
    public int inversion;

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getInversion() {
        return inversion;
    }
}
