/*
 * Shows a bottom sheet of three swipeable hint pages, each with an image, title and subtitle taken
 * from HintAdapter's parallel arrays. An initial call and a page-change listener both feed
 * checkItem, which highlights the matching dot in ll_indicator. getInstance stores the context in
 * the companion object and the dismiss callback on the instance. onDismiss fires that callback,
 * and onDestroyView clears the shared context. onStart sets the peek height from the measured
 * content and gives the sheet top gravity.
 */
package com.kernal.smartvision.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kernal.smartvision.R

/**
 * 识别界面，提示弹框
 */
class ScanHintBottomFragment : BottomSheetDialogFragment() {
    /**
     * Null when opened from ScanFailBottomFragment, so dismissing the sheet then notifies nothing.
     */
    private var mDismisListener: (() -> Void?)? = null

    companion object {
        /**
         * Shared by all instances through the companion object and overwritten by each getInstance
         * call.
         */
        var mContext: Context? = null
        @JvmStatic
        fun getInstance(context: Context, function: (() -> Void?)?): ScanHintBottomFragment {
            val result = ScanHintBottomFragment()
            mContext = context
            result.mDismisListener = function
            return result
        }
    }


    /**
     * Gives the child at index the selected background and every other child the plain one; an
     * index outside 0 until childCount leaves all dots plain, and the dot count comes from the
     * layout, not from getCount.
     */
    fun checkItem(ll_indicator: LinearLayout, index: Int) {
        val childCount = ll_indicator.childCount
        for (i in 0 until childCount) {
            val view = ll_indicator.getChildAt(i)
            if (i == index) {
                view.setBackgroundResource(R.drawable.indicator_select_bg)
            } else {
                view.setBackgroundResource(R.drawable.indicator_bg)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_scan_hint, null)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog?.dismiss() }
        view.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only page selection moves the highlight; scroll offsets and state changes are
            // ignored.
            override fun onPageSelected(position: Int) {
                checkItem(view.findViewById(R.id.ll_indicator), position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Marks dot 0 up front to match the pager's starting page.
        checkItem(view.findViewById(R.id.ll_indicator), 0)
        view.findViewById<ViewPager>(R.id.viewPager).adapter = HintAdapter()


        return view
    }

    class HintAdapter : PagerAdapter() {
        /**
         * The three arrays are read at the same position, so they must stay the same length;
         * getCount uses listImgs, and a shorter text array would throw inside instantiateItem.
         */
        val listImgs = arrayOf(R.drawable.bg_hint_1,R.drawable.bg_hint_2,R.drawable.bg_hint_3)
        val hintTitleTexts = arrayOf("完整清晰","强光遮挡","弱光开灯")
        val hintTexts = arrayOf("完整VIN码放入框内，保持手机对焦清晰","反光时调整角度，用手掌遮挡强光","光暗打开手电筒，识别迅速又准确")
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Holds because instantiateItem returns the page view itself as the key object.
            return view == `object`
        }

        override fun getCount(): Int {
            return listImgs.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Uses the container's context, so pages follow the fragment's current host.
            val view = View.inflate(container.context, R.layout.fragment_scan_hint_item, null)
            view.findViewById<ImageView>(R.id.iv_img).setImageResource(listImgs[position])
            view.findViewById<TextView>(R.id.tv_title).setText(hintTitleTexts[position])
            view.findViewById<TextView>(R.id.tv_sub_title).setText(hintTexts[position])
            // The adapter has to add the page to the container itself before returning it.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Casts the key back to View, matching what instantiateItem returned.
            container.removeView(`object` as View)
        }

    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mDismisListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        view?.let {
            // 获取到父控件
            val parent = it.parent as View
            // 获取BottomSheetBehavior
            val behavior = BottomSheetBehavior.from(parent)
            // measure(0, 0) passes UNSPECIFIED specs for width and height, so measuredHeight is
            // the content's natural height even before layout, e.g. 600px for 600px of content.
            it.measure(0, 0)
            behavior.peekHeight = it.measuredHeight
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            // Sets TOP gravity on the sheet's CoordinatorLayout params, and reassigning the params
            // applies the change.
            params.gravity = Gravity.TOP
            parent.layoutParams = params
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared context no matter which instance set it.
        mContext = null
    }
}
