package com.obnefen.privacy_dialog.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

/**
 * A dialog with its own layout, bound in initViews once it is made.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews()
    }
}
