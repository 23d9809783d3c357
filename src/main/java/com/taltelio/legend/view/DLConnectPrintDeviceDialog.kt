package com.taltelio.legend.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.taltelio.legend.R
import com.taltelio.legend.util.printerCompat.second.DeviceConnFactoryManager
import com.taltelio.legend.util.printerCompat.second.GPrinterManager
import java.lang.ref.WeakReference

/**
 * Connects the Bluetooth label printer: lists the paired devices, connects to the one tapped and
 * tells onResult whether the connection came up (true) or failed / was given up (false). When the
 * printer is already connected, show() answers true at once without showing anything.
 */
class DLConnectPrintDeviceDialog(private val activity: Activity, private val onResult: (Boolean) -> Unit) :
        Dialog(activity, R.style.JD_Transparent_Dialog) {

    enum class Status(val text: String) {
        Choose("请选择打印机"), Connecting("正在连接打印机…"), Connected("打印机已连接"), ConnectFailed("打印机连接失败，请重试")
    }

    companion object {
        /** MAC address of the printer last chosen. */
        @JvmStatic
        var macAddress: String = ""

        private var current: WeakReference<DLConnectPrintDeviceDialog>? = null

        /** Shows the connection state on the dialog that is open, if any. */
        @JvmStatic
        fun updateState(status: Status) {
            current?.get()?.showState(status)
        }
    }

    private var answered = false

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra("state", -1)) {
                1152 -> {
                    showState(Status.Connected)
                    answer(true)
                    dismiss()
                }
                576, 144 -> showState(Status.ConnectFailed)
            }
        }
    }

    init {
        setContentView(R.layout.dialog_connect_print_device)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<TextView>(R.id.printDeviceCancel).setOnClickListener { dismiss() }
        setOnDismissListener {
            activity.unregisterReceiver(stateReceiver)
            current = null
            answer(false)
        }
    }

    private fun answer(result: Boolean) {
        if (!answered) {
            answered = true
            onResult(result)
        }
    }

    private fun showState(status: Status) {
        findViewById<TextView>(R.id.printDeviceState).text = status.text
    }

    @SuppressLint("MissingPermission")
    override fun show() {
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0]?.isOpenPort == true) {
            answer(true)
            return
        }
        activity.registerReceiver(stateReceiver, IntentFilter("action_connect_state"))
        current = WeakReference(this)
        showState(Status.Choose)
        val list = findViewById<LinearLayout>(R.id.printDeviceList)
        list.removeAllViews()
        BluetoothAdapter.getDefaultAdapter()?.bondedDevices?.forEach { device ->
            val item = LayoutInflater.from(context).inflate(R.layout.item_print_device, list, false) as TextView
            item.text = device.name ?: device.address
            item.setOnClickListener {
                macAddress = device.address
                showState(Status.Connecting)
                GPrinterManager.instance.init(activity, 0, device.address)
                GPrinterManager.instance.connect()
            }
            list.addView(item)
        }
        super.show()
    }
}
