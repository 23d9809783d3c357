package com.qihoo.jiasdk.play;

/**
 * States and kinds of a camera player.
 */
public final class PlayEnums {
    public enum PlayTypes {
        RealLive, CloudRecord
    }

    public enum PlayStatus {
        Unknown, MasterConnecting, MasterFailed, CameraOffline, SoftSwitchOff, PlayerConnecting,
        PlayerWaiting, PlayerFailed, Playing, Stopping, PlaybackOver
    }
}
