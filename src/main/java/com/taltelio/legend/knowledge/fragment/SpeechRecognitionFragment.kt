/*
 * Runs a press-and-hold voice input: holding the record button starts JDSpeechManager recognition
 * and animates three VocalPrintViews, and releasing it stops both. A 10-second timer stops
 * recording on its own if the button is held too long, and it is cancelled on release or pause.
 * Volume updates from the manager feed all three views. A non-empty recognition result is passed
 * as "asr_result" to the result fragment through the Navigation graph.
 */
package com.taltelio.legend.knowledge.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.widget.ImageView

import androidx.navigation.Navigation

import com.taltelio.legend.business.base.BaseFragment
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.common.extensions.setTextOrEmpty
import com.taltelio.legend.common.util.ToastUtil
import com.taltelio.legend.components.manager.JDSpeechManager
import com.taltelio.legend.components.view.VocalPrintView
import com.taltelio.legend.knowledge.R

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.speech_recognition_fragment.*

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class SpeechRecognitionFragment : BaseFragment<BasePresenter<*>, BaseViewModel>() {

    private var vocalPrintView1: VocalPrintView? = null

    private var vocalPrintView2: VocalPrintView? = null

    private var vocalPrintView3: VocalPrintView? = null

    /**
     * Holds the running auto-stop timer so that release and onPause can cancel it before it fires.
     */
    private var timeoutSubscription: Subscription? = null

    override fun getLayoutId() = R.layout.speech_recognition_fragment

    @SuppressLint("ClickableViewAccessibility")
    override fun afterViews() {
        vocalPrintView1 = view?.findViewById(R.id.vocalPrintView1)
        vocalPrintView2 = view?.findViewById(R.id.vocalPrintView2)
        vocalPrintView3 = view?.findViewById(R.id.vocalPrintView3)
        val speechRecord = view?.findViewById<ImageView>(R.id.speechRecord)
        // The listener returns true for every event; consuming ACTION_DOWN is what makes the view
        // receive the later UP or CANCEL.
        speechRecord
                ?.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            speechDescription.text = context?.resources?.getString(R.string.create_issue_asr_description)
                            speechRecord.setImageResource(R.drawable.icon_knowledge_create_issue_record_press)
                            JDSpeechManager.instance.startRecognition(context)
                            vocalPrintView1?.startAnimation()
                            vocalPrintView2?.startAnimation()
                            vocalPrintView3?.startAnimation()
                            // stop recording automatically after 10 seconds
                            timeoutSubscription = Observable.timer(10, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())    //指定 Subscriber 的回调发生在主线程
                                    .subscribe {
                                        // Runs on the main thread after 10 seconds of holding and
                                        // repeats the release steps while the finger may still be
                                        // down; a later ACTION_UP then repeats them again.
                                        speechDescription.setTextOrEmpty(context?.resources?.getString(R.string.create_issue_record_description))
                                        JDSpeechManager.instance.stopRecognition()
                                        speechRecord.setImageResource(R.drawable.icon_knowledge_create_issue_record)
                                        vocalPrintView1?.stopAnimation()
                                        vocalPrintView2?.stopAnimation()
                                        vocalPrintView3?.stopAnimation()
                                    }
                            true
                        }
                        // CANCEL is handled like UP, so a gesture taken over by a parent view
                        // still stops recording.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            speechDescription.setTextOrEmpty(context?.resources?.getString(R.string.create_issue_record_description))
                            JDSpeechManager.instance.stopRecognition()
                            speechRecord.setImageResource(R.drawable.icon_knowledge_create_issue_record)
                            vocalPrintView1?.stopAnimation()
                            vocalPrintView2?.stopAnimation()
                            vocalPrintView3?.stopAnimation()
                            // Cancelling here keeps the timer from firing after a short press;
                            // with no timer set, this does nothing.
                            timeoutSubscription?.unsubscribe()
                            true
                        }
                        else -> true
                    }

                }


        // Null volume values are skipped; each non-null value goes to all three views.
        JDSpeechManager.instance.setVolumeListener { volume ->
            volume?.let {
                vocalPrintView1?.setVolume(volume)
                vocalPrintView2?.setVolume(volume)
                vocalPrintView3?.setVolume(volume)
            }

        }

        // A result navigates only when it is non-empty and the fragment still has a view. An empty
        // string shows the failure toast, while null does nothing.
        JDSpeechManager.instance.setResultListener {
            it?.let { result ->
                if (!TextUtils.isEmpty(result)) {
                    view?.let { view ->
                        val bundle = Bundle()
                        bundle.putString("asr_result", result)
                        Navigation.findNavController(view).navigate(R.id.action_speechRecognitionFragment_to_speechRecognitionResultFragment, bundle)
                    }

                } else {
                    context?.let { context ->
                        ToastUtil.instance.showToast(context, context.resources.getString(R.string.asr_fail))
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets each VocalPrintView free its resources when the fragment is destroyed.
        vocalPrintView1?.release()
        vocalPrintView2?.release()
        vocalPrintView3?.release()
    }

    override fun onPause() {
        super.onPause()
        // Cancels the pending auto-stop so that its UI updates do not run while the fragment is
        // paused.
        timeoutSubscription?.unsubscribe()
    }

}
