package com.qihoo.jia.play.jnibase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's binding of the live session's native calls (Android would load the player engine's
 * native library; Robolectric stands in for it): open, start and close go to the engine's
 * stand-in, {@link JPlayer}. Registered for every run in robolectric.properties.
 */
@Implements(LiveSession.class)
public class ShadowLiveSession {
    @RealObject
    private LiveSession session;

    @Implementation
    protected long nativeOpen(long jpHandle, int streamVersion, String sn, String streamKey,
                              String relayId, String relayKey, String srvlistKey, int lsHandleType, int srcType,
                              int recvSampleRate, int recvSampleChannels, int sendAudioSource, int sendSampleRate,
                              int sendSampleChannels, int sendVideoFps, int sendAudioRate, int pttmode) {
        return JPlayer.openLive(session, sn, streamKey);
    }

    @Implementation
    protected int nativeStartLive(long lsHandle) {
        return JPlayer.startLive(lsHandle);
    }

    @Implementation
    protected void nativeClose(long lsHandle) {
        JPlayer.closeLive(lsHandle);
    }
}
