/*
 * A dialog with a title, a message and two buttons, filled from its properties in onCreate.
 * Callers set the texts first and then show the dialog, because onCreate reads them only once. A
 * click on either button goes to the constructor callback with the dialog and the side pressed.
 * Nothing here dismisses the dialog, so the callback decides whether to close it.
 */
package com.taltelio.legend.common.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.taltelio.legend.R
import com.taltelio.legend.common.extensions.setTextOrEmpty
import com.taltelio.legend.common.extensions.setVisible

class AppleDialog(context: Context, private val dialogCallback: (dialog: AppleDialog, position: ButtonPosition) -> Unit) :
        Dialog(context, R.style.dialog) {

    /**
     * The Java setter is renamed to putTitle, so it does not clash at JVM level with the explicit
     * setTitle(String) below.
     */
    @set:JvmName("putTitle")
    var title: String? = null
    @set:JvmName("putContent")
    var content: String? = null
    private var editTextVisible = false


    @set:JvmName("putLeftText")
    var leftText: String? = null
    @set:JvmName("putRightText")
    var rightText: String? = null
    private var leftVisible = true
    private var rightVisible = true

    /**
     * These explicit setters take non-null Strings, while the put... property setters also accept
     * null.
     */
    fun setContent(content: String) {
        this.content = content
    }

    fun setLeftText(text: String) {
        this.leftText = text
    }

    fun setRightText(text: String) {
        this.rightText = text
    }

    fun setTitle(title: String) {
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_apple)

        findViewById<TextView>(R.id.tvTitle)?.setTextOrEmpty(title)
        findViewById<TextView>(R.id.tvContent)?.setTextOrEmpty(content)
        findViewById<EditText>(R.id.etContent)?.setVisible(editTextVisible)

        findViewById<TextView>(R.id.leftBtn)?.setTextOrEmpty(leftText)
        findViewById<TextView>(R.id.rightBtn)?.setTextOrEmpty(rightText)
        findViewById<TextView>(R.id.leftBtn)?.setVisible(leftVisible)
        findViewById<TextView>(R.id.rightBtn)?.setVisible(rightVisible)
        // The divider shows only when both buttons are visible.
        findViewById<ImageView>(R.id.verticalLine)?.setVisible(leftVisible && rightVisible)

        // The !! fails fast if the layout has no leftBtn. The text and visibility calls above skip
        // a missing view silently.
        findViewById<TextView>(R.id.leftBtn)!!.setOnClickListener {
            dialogCallback.invoke(this, ButtonPosition.LEFT)
        }

        findViewById<TextView>(R.id.rightBtn)!!.setOnClickListener {
            dialogCallback.invoke(this, ButtonPosition.RIGHT)
        }
    }

    /**
     * position gives each side a fixed number: 0 for left and 1 for right.
     */
    enum class ButtonPosition(val position: Int) {
        LEFT(0),
        RIGHT(1)
    }
}
