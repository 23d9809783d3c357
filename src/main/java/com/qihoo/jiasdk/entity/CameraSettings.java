package com.qihoo.jiasdk.entity;

import com.qihoo.jiasdk.play.CameraCmdApi;

/**
 * The device values that getInfo returns: speaker volume and picture inversion. Setting the volume
 * of settings read from a camera sends it to that camera.
 */
public class CameraSettings extends Head {
    public int sound;
    public int inversion;
    public transient Camera camera;

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
        if (camera != null) {
            CameraCmdApi.setDeviceValue(camera, "sound", sound);
        }
    }

    public int getInversion() {
        return inversion;
    }
}
