package com.mobile.testDemo;

import android.content.Context;

/**
 * Plays a short sound of the app's raw resources, such as the snapshot sound.
 */
public final class AudioPlayUtil {
    private AudioPlayUtil() {
    }

    public static void playAudioFile(Context context, int rawId) {
        android.media.MediaPlayer player = android.media.MediaPlayer.create(context, rawId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
