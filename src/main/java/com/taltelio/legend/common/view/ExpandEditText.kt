/*
 * An EditText that records every TextWatcher added through it, so clearWatchers can detach them
 * all at once. It also swallows editor actions from the input method.
 */
package com.taltelio.legend.common.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

class ExpandEditText : EditText {

    /**
     * Null until the first watcher is added. It holds watchers in the order they were added, with
     * duplicates.
     */
    private var watchers: ArrayList<TextWatcher>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr)

    override fun addTextChangedListener(watcher: TextWatcher) {
        if (watchers == null) {
            watchers = ArrayList()
        }
        watchers?.add(watcher)
        super.addTextChangedListener(watcher)
    }

    /**
     * Empty on purpose, so the keyboard's action key (Next, Done and so on) gets none of
     * EditText's default handling.
     */
    override fun onEditorAction(actionCode: Int) {
        // 忽略输入法动作
    }

    override fun removeTextChangedListener(watcher: TextWatcher?) {
        // indexOf matches only the first entry, so a watcher added twice must be removed twice.
        var i = watchers?.indexOf(watcher)
        if (i!=null && i >= 0) watchers?.removeAt(i)
        super.removeTextChangedListener(watcher)
    }

    /**
     * Detaches each recorded watcher from the view, but the list itself is left as it is.
     */
    fun clearWatchers() {
        watchers?.let {
            for (watcher in it) {
                super.removeTextChangedListener(watcher)
            }
        }
    }
}
