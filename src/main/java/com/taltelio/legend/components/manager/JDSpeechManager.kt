package com.taltelio.legend.components.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import com.taltelio.legend.business.model.OssUploadType
import com.taltelio.legend.entity.UploadEntity

/**
 * 语音识别：按下开始识别，松开结束；识别过程中把音量（0..100）交给音量监听，结束时把识别出的文字
 * （识别失败为空串）交给结果监听。识别用系统的 SpeechRecognizer。
 */
class JDSpeechManager private constructor() {

    private var recognizer: SpeechRecognizer? = null
    private var volumeListener: ((Int?) -> Unit)? = null
    private var resultListener: ((String?) -> Unit)? = null

    fun setVolumeListener(listener: (Int?) -> Unit) {
        volumeListener = listener
    }

    fun setResultListener(listener: (String?) -> Unit) {
        resultListener = listener
    }

    fun startRecognition(context: Context?) {
        val appContext = context?.applicationContext ?: return
        val speechRecognizer = recognizer ?: SpeechRecognizer.createSpeechRecognizer(appContext).also {
            it.setRecognitionListener(listener)
            recognizer = it
        }
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN")
        speechRecognizer.startListening(intent)
    }

    fun stopRecognition() {
        recognizer?.stopListening()
    }

    private val listener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}

        // rmsdB 约在 -2..10 之间，换算成 0..100
        override fun onRmsChanged(rmsdB: Float) {
            volumeListener?.invoke(((rmsdB + 2f) * 100f / 12f).toInt().coerceIn(0, 100))
        }

        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}

        override fun onError(error: Int) {
            resultListener?.invoke("")
        }

        override fun onResults(results: Bundle?) {
            val texts = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            resultListener?.invoke(texts?.firstOrNull() ?: "")
        }

        override fun onPartialResults(partialResults: Bundle?) {}
        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    companion object {
        @JvmStatic
        val instance: JDSpeechManager by lazy { JDSpeechManager() }

        @JvmStatic
        fun getInstance(context: Context?): JDSpeechManager = instance

        /**
         * 释放识别器，页面关闭时调用
         */
        @JvmStatic
        fun release() {
            instance.recognizer?.destroy()
            instance.recognizer = null
            instance.volumeListener = null
            instance.resultListener = null
        }

        /**
         * 上传识别时录下的音频，回调上传结果；系统识别器不留录音，没有可上传的文件，回调 null
         */
        @JvmStatic
        fun uploadRecordFile(context: Context?, type: OssUploadType, callback: (UploadEntity?) -> Unit) {
            callback(null)
        }
    }
}
