package com.obnefen.privacy_dialog

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.obnefen.privacy_dialog.bean.HyperLinks

/**
 * Shows a text in which every occurrence of each link's label is a link of the given colour; a tap
 * on it hands that link to onLinkClick.
 */
object HyperLinksUtil {

    @JvmStatic
    fun setHyperLinks(textView: TextView, text: String, links: List<HyperLinks>?, isUnderline: Boolean,
                      linkColor: Int, onLinkClick: (HyperLinks) -> Unit) {
        show(textView, text, links, linkColor, isUnderline, Typeface.NORMAL, onLinkClick)
    }

    /** linkStyle is a Typeface style (NORMAL, BOLD...) for the links. */
    @JvmStatic
    fun setLinkText(textView: TextView, text: CharSequence?, links: List<HyperLinks>?, linkColor: Int,
                    linkStyle: Int, onLinkClick: (HyperLinks) -> Unit) {
        show(textView, text ?: "", links, linkColor, false, linkStyle, onLinkClick)
    }

    private fun show(textView: TextView, text: CharSequence, links: List<HyperLinks>?, linkColor: Int,
                     isUnderline: Boolean, linkStyle: Int, onLinkClick: (HyperLinks) -> Unit) {
        val spannable = SpannableString(text)
        links?.forEach { link ->
            val label = link.label
            if (label.isNullOrEmpty()) return@forEach
            var start = text.indexOf(label)
            while (start >= 0) {
                val end = start + label.length
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = onLinkClick(link)

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor
                        ds.isUnderlineText = isUnderline
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (linkStyle != Typeface.NORMAL) {
                    spannable.setSpan(StyleSpan(linkStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                start = text.indexOf(label, end)
            }
        }
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }
}
