package com.obnefen.privacy_dialog.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog that only its own buttons close: a subclass gives its layout and binds it in initView,
 * reading its arguments.
 */
abstract class CommonDialogFragment : DialogFragment() {
    protected var rootLayout: View? = null

    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootLayout = inflater.inflate(getLayoutId(), container, false)
        initView()
        return rootLayout
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        /** A new dialog of that class with those arguments; null when the class cannot be made. */
        @JvmStatic
        fun <T : CommonDialogFragment> newInstance(clazz: Class<T>, args: Bundle?): T? {
            return try {
                clazz.newInstance().apply {
                    arguments = args
                    isCancelable = false
                }
            } catch (e: ReflectiveOperationException) {
                null
            }
        }
    }
}
