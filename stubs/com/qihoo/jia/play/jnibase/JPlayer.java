package com.qihoo.jia.play.jnibase;

/**
 * Stand-in for the camera SDK's native player engine, which can't be had: it makes and drops the
 * cloud-recording sessions (see {@link VodSession}).
 */
public class JPlayer {
    public VodSession createVodSession() {
        return new VodSession();
    }

    public void destroyVodSession(VodSession session) {
        session.setCallback(null);
    }
}
