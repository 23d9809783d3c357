package com.qihoo.jiasdk;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.jiasdk.entity.Camera;
import com.qihoo.jiasdk.play.CameraPlayer;
import com.qihoo.jiasdk.play.PlayerCallback;
import com.qihoo.jiasdk.util.ContextHolder;
import com.qihoo.jiasdk.util.Logger;
import com.qihoo360.voicebarcode.Sender;

import java.io.File;

/**
 * Entry of the home camera SDK: the app's id and key, the signed-in user's token, the global
 * callback, the cloud and push addresses, players and the sound wave that puts a camera on Wi-Fi.
 * The cloud address is the setting "qihoo.camera.domain" and the push address "qihoo.camera.push"
 * (system properties), both on this machine unless set.
 */
public final class Qihoo360Camera {
    public static Context appContext;
    private static String appId = "";
    private static String appSdkKey = "";
    private static UserToken userToken = new UserToken();
    private static Callback callback = new Callback() {
        @Override
        public void onError(int code, String msg) {
            Logger.error("camera sdk error " + code + " " + msg);
        }

        @Override
        public void onConnectionChanged(int state, String msg) {
            Logger.info("push connection " + state + " " + msg);
        }
    };

    public interface Callback {
        void onError(int code, String msg);

        void onConnectionChanged(int state, String msg);
    }

    public static class UserToken {
        private final String uid;
        private final String usid;
        private final String pushKey;
        private final String sessionToken;

        public UserToken() {
            this("", "", "", "");
        }

        public UserToken(String uid, String usid, String pushKey, String sessionToken) {
            this.uid = uid;
            this.usid = usid;
            this.pushKey = pushKey;
            this.sessionToken = sessionToken;
        }

        public String getUid() {
            return uid;
        }

        public String getUsid() {
            return usid;
        }

        public String getPushKey() {
            return pushKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }
    }

    public static void init(Context context, String id, String sdkKey) {
        appContext = context.getApplicationContext();
        ContextHolder.context = appContext;
        appId = id;
        appSdkKey = sdkKey;
    }

    public static void setUserToken(UserToken token) {
        userToken = token;
    }

    public static void setCallback(Callback cb) {
        callback = cb;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppSdkKey() {
        return appSdkKey;
    }

    public static UserToken getUserToken() {
        return userToken;
    }

    public static Callback getCallback() {
        return callback;
    }

    public static boolean isTokenValid() {
        return !TextUtils.isEmpty(userToken.getUsid()) && !TextUtils.isEmpty(userToken.getSessionToken());
    }

    public static String getDomain() {
        return System.getProperty("qihoo.camera.domain", "http://localhost:18360");
    }

    public static String getPushAddress() {
        return System.getProperty("qihoo.camera.push", "localhost:18361");
    }

    /** A player of the camera's live video. */
    public static CameraPlayer createPlayer(Camera camera, PlayerCallback playerCallback) {
        return new CameraPlayer(camera, playerCallback);
    }

    /**
     * Writes the sound wave that carries the Wi-Fi name and password (and the user, so the cloud
     * can bind the camera to them) into dir/name; returns its path, or null (see {@link #getLastSoundWaveResult()}).
     */
    public static String makeSoundWave(String dir, String name, String ssid, String password) {
        String path = new File(dir, name).getAbsolutePath();
        String content = ssid + "\n" + password + "\n" + userToken.getUsid();
        return Sender.send(content, path) ? path : null;
    }

    /** The result code of the last sound wave made (0: success). */
    public static int getLastSoundWaveResult() {
        return Sender.getLastResult();
    }
}
