/*
 * Shows a spinning progress indicator while a recognized speech text passed in the "asr_result"
 * argument is handled by JDSpeechManager.uploadRecordFile, then displays the text and returns it
 * to the previous screen. afterViews binds the views and checks the argument; an empty result
 * shows a toast and navigates up without uploading. Otherwise showProgress runs, and the upload
 * callback calls dismissProgress, fills in the text, posts a media record on "SaveMediaSuccess" if
 * the callback received one, and after 500 ms posts the text on "AsrResultReturn" and navigates
 * back. showProgress and dismissProgress switch the progress views and the result views in
 * opposite directions.
 */
package com.taltelio.legend.knowledge.fragment

import android.os.Handler
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import com.taltelio.legend.business.R.anim
import com.taltelio.legend.business.base.BaseFragment
import com.taltelio.legend.business.base.BasePresenter
import com.taltelio.legend.business.base.BaseViewModel
import com.taltelio.legend.business.model.CreateIssueMediaDTO
import com.taltelio.legend.business.model.MediaType
import com.taltelio.legend.business.model.OssUploadType
import com.taltelio.legend.common.extensions.setVisible
import com.taltelio.legend.common.transfer.LiveDataBus
import com.taltelio.legend.common.util.ToastUtil
import com.taltelio.legend.components.manager.JDSpeechManager
import com.taltelio.legend.knowledge.R

class SpeechRecognitionResultFragment : BaseFragment<BasePresenter<*>, BaseViewModel>() {
    private var progressView: ImageView? = null

    private var progressDesView: TextView? = null

    private var resultTitleView: TextView? = null

    private var resultContentView: TextView? = null


    /**
     * Navigates up only while the fragment is visible and still has a view, so the delayed
     * callback does nothing once the fragment is hidden or its view is gone.
     */
    private fun navigateBack(){
        if(isVisible){
            view?.let {
                Navigation.findNavController(it).navigateUp()
            }
        }
    }


    /**
     * Loaded on the first showProgress call and reused on later calls.
     */
    private var rotateAnimation: Animation? = null

    /**
     * Undoes showProgress: stops the spin, hides the progress views and reveals the result title
     * and content.
     */
    private fun dismissProgress() {
        progressView?.clearAnimation()
        progressView?.setVisible(false)
        progressDesView?.setVisible(false)
        resultTitleView?.setVisible(true)
        resultContentView?.setVisible(true)
    }

    private fun showProgress() {
        resultTitleView?.setVisible(false)
        resultContentView?.setVisible(false)

        // LinearInterpolator keeps the rotation at a constant speed instead of easing in and out
        // on each turn.
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(activity, anim.jd_progressbar_rotate)
            rotateAnimation?.interpolator = LinearInterpolator()
        }
        progressView?.setAnimation(rotateAnimation)
        progressView?.setVisible(true)
        progressDesView?.setVisible(true)
        progressView?.startAnimation(rotateAnimation)
    }



    override fun afterViews() {
        super.afterViews()
        // If the fragment has no view, these stay null, and every later use goes through a safe
        // call.
        progressView = view?.findViewById(R.id.progress)
        progressDesView = view?.findViewById(R.id.progressDes)
        resultTitleView = view?.findViewById(R.id.resultTitle)
        resultContentView = view?.findViewById(R.id.resultContent)
        val asrResult = arguments?.getString("asr_result")
        // TextUtils.isEmpty treats both a missing argument and "" as a failed recognition.
        if (!TextUtils.isEmpty(asrResult)) {
            showProgress()
        } else {
            this@SpeechRecognitionResultFragment.context?.run {
                ToastUtil.showToast(
                    this,
                    this.resources.getString(R.string.asr_fail)
                )
            }
            // The early return keeps a failed recognition from starting an upload after leaving
            // the screen.
            navigateBack()
            return
        }

        // At this point asrResult is known to be non-empty; orEmpty only turns the type into a
        // non-null String for the lambda.
        val resultStr = asrResult.orEmpty()

        // Upload the recorded audio, then hand the recognized text back to the previous screen
        JDSpeechManager.uploadRecordFile(context, OssUploadType.PCM) {
            // The callback shows and returns the text whether or not `it` is null; only the media
            // record further down depends on `it`.
            this.dismissProgress()
            resultContentView?.text = resultStr
            // The 500 ms delay leaves the recognized text on screen briefly before it is published
            // and the fragment navigates up.
            Handler().postDelayed({
                LiveDataBus.getInstance().getLiveData("AsrResultReturn")?.value = resultStr
                navigateBack()
            },500)
            // This is posted at once, so "SaveMediaSuccess" observers receive the record about 500
            // ms before "AsrResultReturn" fires.
            if (it != null) {
                LiveDataBus.getInstance().getLiveData("SaveMediaSuccess")?.value =
                    CreateIssueMediaDTO(
                        localPath = it.filePath,
                        ossUrl = it.url,
                        mediaType = MediaType.RECORD,
                        asrResult = resultStr
                    )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.speech_recognition_result_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
