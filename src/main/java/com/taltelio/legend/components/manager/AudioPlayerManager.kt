package com.taltelio.legend.components.manager

import android.content.Intent
import com.taltelio.legend.MyApplicationLike
import com.taltelio.legend.service.MediaService

/**
 * 语音播放：在 MediaService 中播放一条语音的 url；再次 play 换成新的语音，stop 停止播放
 */
class AudioPlayerManager private constructor() {

    fun play(url: String?) {
        val context = MyApplicationLike.appContext ?: return
        val intent = Intent(context, MediaService::class.java)
        context.stopService(intent)
        if (url.isNullOrEmpty()) {
            return
        }
        context.startService(intent.putExtra("url", url))
    }

    fun stop() {
        val context = MyApplicationLike.appContext ?: return
        context.stopService(Intent(context, MediaService::class.java))
    }

    companion object {
        private val manager = AudioPlayerManager()

        @JvmStatic
        fun getInstance(): AudioPlayerManager = manager
    }
}
