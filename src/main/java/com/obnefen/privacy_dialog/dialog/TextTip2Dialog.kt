/*
 * Builds a two-button text dialog from a nested builder whose values the dialog copies into its
 * own fields when constructed. initViews fills the layout's title, message and two button views,
 * hides whichever text is empty, and forwards button clicks to the builder's listeners. show reads
 * a per-tag timestamp from shared preferences and displays the dialog only when enough time has
 * passed, recording the new time first.
 */
package com.obnefen.privacy_dialog.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.obnefen.privacy_dialog.R
import com.obnefen.privacy_dialog.utils.SharedPreferencesUtil

/**
 * Every setting is read once from the builder here, so changing the builder after create has no
 * effect on this dialog.
 */
class TextTip2Dialog(context: Context, builder: Builder) :BaseDialog(context){
    private var title = builder.title
    private var content = builder.content
    private val spannable = builder.spannable
    private val leftText = builder.leftText
    val leftListener = builder.leftListener
    private val rightText = builder.rightText
    val rightListener = builder.rightListener
    private val interval = builder.interval
    private val tag = builder.tag
    override fun getLayoutId(): Int = R.layout.dialog_text_tip_2

    override fun initViews() {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvText = findViewById<TextView>(R.id.tv_text)
        val btnLeft = findViewById<TextView>(R.id.tv_left)
        btnLeft.text = leftText
        val btnRight = findViewById<TextView>(R.id.tv_right)
        btnRight.text = rightText
        // The left button reports which = 0 and the right reports 1; this handler does not dismiss
        // the dialog itself.
        findViewById<TextView>(R.id.tv_left).setOnClickListener {
            leftListener?.onClick(this, 0)
        }
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            rightListener?.onClick(this, 1)
        }
        // Title and content default to empty strings in the builder, so emptiness, not null,
        // decides visibility.
        if(title.isEmpty()){
            tvTitle.visibility = View.GONE
        }else{
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
        }
        if(content.isEmpty()){
            tvText.visibility = View.GONE
        }else{
            tvText.visibility = View.VISIBLE
            if (spannable != null) {
                tvText.movementMethod = LinkMovementMethod.getInstance()
                tvText.highlightColor = Color.TRANSPARENT
                tvText.text = spannable
            }else{
                tvText.text = content
            }
        }
        // The title is centred only when a message sits below it; a lone title aligns to the
        // start.
        if(title.isNotEmpty() && content.isNotEmpty()){
            tvTitle.gravity = Gravity.CENTER
        }else{
            tvTitle.gravity = Gravity.START
        }
    }

    // Shows the dialog only if more than `interval` ms have passed since it was last shown for this tag
    override fun show() {
        // A tag with no stored time reads as 0, so the elapsed time is huge and the dialog shows.
        // With interval 86400000 and a show 3600000 ms ago, 3600000 > 86400000 fails and nothing
        // appears.
        val lastTime = SharedPreferencesUtil.getLong(tag, 0)
        val currentTime = System.currentTimeMillis()
        val intervalTime = currentTime - lastTime
        if (intervalTime > interval) {
            // The timestamp is stored before super.show(), so the attempt counts even if showing
            // throws.
            SharedPreferencesUtil.putLong(tag, System.currentTimeMillis())
            super.show()
        }
    }

    class Builder(private val context: Context) {
        var title: String = ""
            private set
        var content: String = ""
            private set
        var spannable:Spannable? = null
            private set
        var leftText: String = ""
            private set
        var leftListener: DialogInterface.OnClickListener? = null
            private set
        var rightText: String = ""
            private set
        var rightListener: DialogInterface.OnClickListener? = null
            private set
        var interval: Long = 0
            private set
        var tag: String = ""
            private set

        /**
         * The negative button fills the left slot and the positive button fills the right slot.
         */
        fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener): Builder {
            leftText = text
            leftListener = listener
            return this
        }
        fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener): Builder {
            rightText = text
            rightListener = listener
            return this
        }
        /**
         * The tag is the preferences key for the last-shown time, and the interval is compared in
         * milliseconds.
         */
        fun setShowInterval(tag: String, interval: Long): Builder {
            this.tag = tag
            this.interval = interval
            return this
        }
        fun setMessage(content: String): Builder {
            this.content = content
            return this
        }
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }
        /**
         * Creating the dialog does not display it; the caller must still call show.
         */
        fun create(): TextTip2Dialog {
            return TextTip2Dialog(context, this)
        }
    }
}
