/*
 * Shows a bottom sheet after a failed scan, with the captured picture loaded by Glide from
 * mPictureUrl. getInstance fills the two callbacks and the shared companion mContext before the
 * dialog is shown, and onCreateView then points mContext at the current activity and wires the
 * buttons. The upload and input buttons pass UPLOAD (1) or INPUT (2) and the URL to the select
 * callback, then dismiss. Every dismissal ends in onDismiss, which fires the dismiss callback. The
 * hint text opens a ScanHintBottomFragment on the same activity.
 */
package com.kernal.smartvision.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kernal.smartvision.R

/**
 * 识别失败底部弹框
 */
class ScanFailBottomFragment : BottomSheetDialogFragment() {
    /**
     * Invoked from onDismiss on every dismissal, so after the upload and input buttons it runs
     * after mselectListener.
     */
    private var mDismisListener:(()->Void?)? = null
    var mPictureUrl:String? = null
    /**
     * Receives UPLOAD or INPUT plus mPictureUrl; when null, those buttons only dismiss the dialog.
     */
    private var mselectListener: ((Int, String?) -> Void?)? = null

    companion object {
        /**
         * Shared by all instances through the companion object, so the latest getInstance or
         * onCreateView call decides its value.
         */
        var mContext:FragmentActivity? = null
        val INPUT = 2
        val UPLOAD = 1
        @JvmStatic
        fun getInstance(activity: FragmentActivity?, imgUrl: String, function: (() -> Void?)?, function1: ((Int, String?) -> Void?)?): ScanFailBottomFragment {
            val result = ScanFailBottomFragment()
            mContext = activity
            result.mPictureUrl = imgUrl
            result.mDismisListener = function
            result.mselectListener = function1
            return result
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_scan_fail, null)
        mContext = activity
        view.findViewById<ImageView>(R.id.iv_camera_back).setOnClickListener { dialog?.dismiss() }
        view.findViewById<TextView>(R.id.tv_replay).setOnClickListener { dialog?.dismiss() }
        view.findViewById<TextView>(R.id.tv_takephoto).setOnClickListener { dialog?.dismiss() }
        view.findViewById<TextView>(R.id.tv_upload).setOnClickListener {
            mselectListener?.invoke(UPLOAD, mPictureUrl)
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_input).setOnClickListener {
            mselectListener?.invoke(INPUT, mPictureUrl)
            dialog?.dismiss()
        }
        // With no activity attached the image is not loaded, and the ImageView keeps whatever its
        // layout sets.
        if (mContext != null) {
            // With both the memory and disk caches off, each showing reloads the image from the
            // URL instead of reusing a cached copy.
            Glide.with(mContext!!).load(mPictureUrl)
                    .placeholder(R.drawable.ic_launcher_background)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(view.findViewById<ImageView>(R.id.result_image))
        }
        view.findViewById<TextView>(R.id.tv_hint).setOnClickListener {
            if (mContext != null) {
                // Passes no dismiss callback, so closing the hint sheet notifies nothing here.
                val fragment = ScanHintBottomFragment.getInstance(mContext!!, null)
                fragment.show(mContext!!.supportFragmentManager,"scanHintFragment")
            }

        }


        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mDismisListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The non-null assertion throws if the dialog has no design_bottom_sheet view;
            // MATCH_PARENT lets the sheet reach the full screen height.
            val bottomSheet: View = it.findViewById(R.id.design_bottom_sheet)!!
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Posting waits until after layout, so measuredHeight is the real content height; peeking
        // at that height shows all of it, e.g. 900px of content opens 900px tall.
        view?.post {
            view?.let {
                // 获取到父控件
                val parent = it.parent as View
                // 获取BottomSheetBehavior
                val behavior = BottomSheetBehavior.from(parent)
                behavior.peekHeight = it.measuredHeight
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                parent.layoutParams = params
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The identity check leaves mContext alone if a newer instance has already pointed it at a
        // different activity.
        if (mContext === activity) mContext = null
    }
}
