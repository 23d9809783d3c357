/*
 * Shows a dialog with the days left on an authorization, a contact line and a service number that
 * open the dialer when tapped, and a close button. onCreate sets the layout, blocks dismissal by
 * outside taps, swallows the back key when days is 0, and fills the views through bindReminder.
 * updateData only re-runs bindReminder, so the back-key check and the flag written in show still
 * use the constructor's data.
 */
package com.taltelio.legend.view

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.taltelio.legend.R
import com.taltelio.legend.business.model.ExpirationReminder
import com.taltelio.legend.extensions.setVisibleOrGone
import com.taltelio.legend.util.AppUtil
import com.taltelio.legend.util.SpUtil

/**
 * 授权期至提示弹框
 */
class ExpirationReminderDialog(val activity: Activity, val data: ExpirationReminder) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.expiration_reminder)
        // 设置点击外部不可关闭
        setCanceledOnTouchOutside(false)
        // 设置背景透明
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //屏蔽后退按钮
        setOnKeyListener { _, keyCode, event ->
            if (data.days == 0 && keyCode == KeyEvent.KEYCODE_BACK) {
                // Only events with repeat count 0 are consumed, which covers the key down and key
                // up of a single press.
                if (event!!.repeatCount == 0) {
                    return@setOnKeyListener true
                }
            }
            false
        }
        bindReminder(data)
    }

    /**
     * Must be called after onCreate, because bindReminder looks up views from the content set
     * there.
     */
    fun updateData(data: ExpirationReminder) {
        bindReminder(data)
    }

    private fun bindReminder(reminder: ExpirationReminder) {
        val tvDaysView = findViewById<JDTextView>(R.id.tvDays)
        tvDaysView.text = reminder.days.toString()
        // 手机号不为空才显示
        findViewById<TextView>(R.id.tvContactWay).setVisibleOrGone(!TextUtils.isEmpty(reminder.mobile))
        val tvContactWayView = findViewById<TextView>(R.id.tvContactWay)
        tvContactWayView.text = reminder.name + "  " + reminder.mobile
        findViewById<TextView>(R.id.tvContactWay).setOnClickListener {
            try {
                // The dial intent only fills in the number; the catch handles devices with no app
                // for ACTION_DIAL.
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + reminder.mobile)))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        val tvServiceView = findViewById<TextView>(R.id.tvService)
        tvServiceView.text = reminder.serviceTel
        findViewById<TextView>(R.id.tvService).setOnClickListener {
            try {
                // The label shows serviceTel, while the number dialed is taken from tel.
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + reminder.tel)))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        val ivCloseView = findViewById<ImageView>(R.id.ivClose)
        // On the last day, closing the dialog also triggers AppUtil.reLogin before dismiss.
        ivCloseView.setOnClickListener {
            //关闭,到期当天有效，如果手动关闭，还是需要用户重新登陆
            if (reminder.days == 0) {
                //用户重新登录
                AppUtil.reLogin()
            }

            dismiss()
        }
    }

    override fun show() {
        super.show()
        // Stores a flag per shop and day each time the dialog is shown; for shop id 12 and
        // appToday value T, the key is "12-T".
        SpUtil.setFlag("${SpUtil.getCurrentShopId()}-${data.appToday}")
    }
}
