package com.taltelio.legend.service

import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import com.taltelio.legend.common.transfer.LiveDataBus
import com.taltelio.legend.event.Mp3PlayerEvent
import com.taltelio.legend.libraries.abase.RxBus
import java.io.IOException

class MediaService : Service() {

    private var player : MediaPlayer? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.apply {
            release()
        }
        player = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.apply {
            val url = getStringExtra("url")
            if (url.isNullOrEmpty()) {
                // An intent without a url ends the service at once.
                stopSelf()
            } else {
                // Each start command releases any previous player before creating a new one, so
                // onDestroy has only the most recent one left to release.
                player?.release()
                player = MediaPlayer()
                player?.apply {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Sets the stream type for compatibility, with music content and
                            // voice-communication usage, on Lollipop and above.
                            setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).build())
                        } else {
                            setAudioStreamType(AudioManager.STREAM_MUSIC)
                        }
                        setDataSource(url)
                        // Playback starts only once async preparation completes; the playing state
                        // is set true then and cleared on completion, as LiveData and on RxBus.
                        setOnPreparedListener {
                            it.start()
                            val lifeData = LiveDataBus.get().getLiveData("AudioIsPlaying")
                            lifeData?.value = true
                            RxBus.getDefault().post(Mp3PlayerEvent(url, true))
                        }
                        setOnCompletionListener {
                            val lifeData = LiveDataBus.get().getLiveData("AudioIsPlaying")
                            lifeData?.value = false
                            RxBus.getDefault().post(Mp3PlayerEvent(url, false))
                        }
                        prepareAsync()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
