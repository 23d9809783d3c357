package com.obnefen.privacy_dialog.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obnefen.privacy_dialog.R
import com.obnefen.privacy_dialog.bean.MultiPermissionBean

/**
 * Explains the permissions a screen is about to ask for, one row each, before the system asks.
 * When every one of them is granted already, show() shows nothing and tells the listener
 * onAllAgreed instead.
 */
class MultiPermissionDialog(context: Context, private val builder: Builder) : BaseDialog(context) {

    interface OnVerifyPermissionListener {
        fun onAllAgreed()
    }

    override fun getLayoutId(): Int = R.layout.dialog_multi_permission

    override fun initViews() {
        findViewById<TextView>(R.id.tv_title).text = builder.title
        findViewById<TextView>(R.id.tv_content).apply {
            text = builder.content
            visibility = if (builder.content.isEmpty()) View.GONE else View.VISIBLE
        }
        val list = findViewById<LinearLayout>(R.id.ll_permissions)
        for (bean in builder.permissionList) {
            val row = LayoutInflater.from(context).inflate(R.layout.item_multi_permission, list, false)
            row.findViewById<TextView>(R.id.tv_permission_title).text = bean.title
            row.findViewById<TextView>(R.id.tv_permission_desc).text = bean.desc
            list.addView(row)
        }
        findViewById<TextView>(R.id.tv_confirm).apply {
            text = builder.confirmText
            setOnClickListener { builder.confirmListener?.onClick(this@MultiPermissionDialog, DialogInterface.BUTTON_POSITIVE) }
        }
    }

    override fun show() {
        val allGranted = builder.permissionList.all {
            ContextCompat.checkSelfPermission(context, it.type.permission) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            builder.verifyListener?.onAllAgreed()
        } else {
            super.show()
        }
    }

    class Builder(private val context: Context) {
        var title: String = ""
            private set
        var content: String = ""
            private set
        var permissionList: List<MultiPermissionBean> = emptyList()
            private set
        var verifyListener: OnVerifyPermissionListener? = null
            private set
        var confirmText: String = ""
            private set
        var confirmListener: DialogInterface.OnClickListener? = null
            private set

        fun setTitle(title: String) = apply { this.title = title }
        fun setContent(content: String) = apply { this.content = content }
        fun setPermissionList(list: List<MultiPermissionBean>) = apply { permissionList = list }
        fun setOnVerifyPermissionListener(listener: OnVerifyPermissionListener) = apply { verifyListener = listener }
        fun setConfirmButton(text: String, listener: DialogInterface.OnClickListener) = apply {
            confirmText = text
            confirmListener = listener
        }

        fun create() = MultiPermissionDialog(context, this)
    }
}
