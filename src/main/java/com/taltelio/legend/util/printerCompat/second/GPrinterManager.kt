/*
 * Drives one Bluetooth label printer from a single shared instance. init stores the activity,
 * printer id and MAC address, and it registers a broadcast receiver. connect builds the connection
 * for that id and queues openPort on the serial pool, and print queues the label bytes for
 * sending. Connection-state broadcasts feed the callback from setResultCallback. An ACL disconnect
 * for the stored address posts message 5, and the handler then closes the port. init must come
 * before connect and print, because both read printerId and macAddress. close unregisters the
 * receiver, stops the pool and closes all ports.
 */
package com.taltelio.legend.util.printerCompat.second

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import com.gprinter.command.LabelCommand
import com.taltelio.legend.util.printerCompat.PrintConfig
import java.lang.ref.SoftReference

class GPrinterManager private constructor() {
    companion object {
        /**
         * This is created on first access under a lock, so every caller shares the same fields. A
         * second init overwrites the id, address and activity of the previous printer.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GPrinterManager()
        }
    }

    private val tag = "NordaRexPrinter"

    private var printerId = 0
    private var macAddress = ""

    /**
     * When this reference is cleared, print results are never delivered and close skips
     * unregistering the receiver.
     */
    private var activityRef: SoftReference<Activity>? = null

    /**
     * Only connection-state broadcasts invoke this callback. print takes its own separate callback
     * instead.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    private var threadPool: ThreadPool? = null

    /**
     * The no-arg Handler constructor binds it to the looper of the thread that first touches
     * instance. connect also passes it to the connection builder.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                //关闭端口：端口仍打开时关闭
                5 -> {
                    // The port state is re-checked when the message runs, so a port that is
                    // already closed by then is left alone.
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[printerId]?.isOpenPort == true) {
                        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[printerId].closePort(printerId)
                    }
                }
            }
        }
    }

    //发送关闭端口的消息
    private fun sendCloseMessage() {
        // Posting the message makes the close run on the handler's looper instead of inside the
        // receiver.
        handler.obtainMessage(5).sendToTarget()
    }

    private val connectReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.also {
                when (it) {
                    "action_connect_state" -> {
                        //蓝牙打印连接状态信息
                        val state = intent.getIntExtra("state", -1)
                        val connectedId = intent.getIntExtra("id", -1)
                        //根据连接状态回调结果
                        when (state) {
                            // Only this state compares ids. For example, state 144 with id 2 is
                            // ignored while printerId is 1, but state 576 with id 2 still reports
                            // false.
                            144 -> {
                                if (printerId == connectedId) {
                                    resultCallback?.invoke(false)
                                }
                            }
                            576 -> resultCallback?.invoke(false)
                            1152 -> resultCallback?.invoke(true)
                        }
                    }
                    // This fires for any Bluetooth device. A close happens only for the device
                    // whose address equals macAddress and whose entry uses the BLUETOOTH method.
                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                        //获取当前连接设备
                        val btDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
                        //判断当前的广播设备是否正在打印机列表中
                        if (btDevice.address == macAddress) {
                            //关闭端口
                            val connectedId = printerId
                            // The method is compared in string form, so a missing entry yields
                            // "null" and nothing is closed.
                            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[connectedId]?.mConnMethod.toString() == "BLUETOOTH") {
                                sendCloseMessage()
                                PrinterTool.showMsg("蓝牙断开连接广播")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one label and flattens it into bytes for sendDataImmediately. Only the bitmap from
     * bitmapParams is drawn, and when bitmapParams is null the label has no image.
     */
    private fun buildLabelBytes(printerParams: PrintConfig): ByteArray {
        val labelCommand = LabelCommand()

        // 组装标签打印指令
        labelCommand.c(60, 40)
        labelCommand.a()
        val bitmapParams = printerParams.bitmapParams
        // 绘制图片
        if (bitmapParams != null) {
            labelCommand.f(bitmapParams.x, bitmapParams.y,
                    bitmapParams.width,
                    bitmapParams.bitmap,
                    false)
        }
        labelCommand.b(1)
        val listByte = labelCommand.g()
        val sendByte = ByteArray(listByte.size)
        // For integer elements, toByte keeps only the low 8 bits, so 255 becomes -1 and 256
        // becomes 0.
        for (i in listByte.indices) {
            sendByte[i] = listByte[i].toByte()
        }
        return sendByte
    }


    private fun registerConnectReceiver(context: Context) {
        val filter = IntentFilter()
        //监听蓝牙断开的广播
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)

        //注册连接状态广播
        filter.addAction("action_connect_state")
        // The receiver is registered on the activity given to init, and close unregisters it
        // through activityRef.
        context.registerReceiver(connectReceiver, filter)
    }

    fun init(ctx: Activity, printerId: Int, macAddress: String) {
        this.activityRef = SoftReference(ctx)
        this.printerId = printerId
        this.macAddress = macAddress
        registerConnectReceiver(ctx)
    }

    fun connect() {
        // The built object is not kept here. Later code reaches the connection only through
        // getDeviceConnFactoryManagers()[printerId].
        DeviceConnFactoryManager.Build()
                .setId(printerId)
                //设置连接方式
                .setConnMethod(ConnMethod.BLUETOOTH)
                //设置连接的蓝牙mac地址
                .setMacAddress(macAddress)
                .setHandler(handler)
                .build()
        threadPool = ThreadPool.getInstantiation()
        // openPort goes on the same serial queue that print uses.
        threadPool?.addSerialTask(Runnable { DeviceConnFactoryManager.getDeviceConnFactoryManagers()[printerId].openPort() })
    }

    fun print(printerParams: PrintConfig, printResultCallback: (Boolean) -> Unit) {
        val startTime = System.currentTimeMillis()
        threadPool = ThreadPool.getInstantiation()
        threadPool?.addSerialTask(Runnable {
            // Both building the bytes and sending them happen on the pool thread, which keeps
            // bitmap work off the UI thread.
            val data = buildLabelBytes(printerParams)
            val result = DeviceConnFactoryManager.getDeviceConnFactoryManagers()[printerId].sendDataImmediately(data)

            val runTime = (System.currentTimeMillis() - startTime).toFloat() / 1000
            // printResultCallback runs on the UI thread, and only while the activity is still
            // reachable.
            this@GPrinterManager.activityRef?.get()?.runOnUiThread {
                printResultCallback.invoke(result)
            }
        })
    }

    fun close() {
        if (this.activityRef?.get() != null) {
            this.activityRef?.get()?.unregisterReceiver(this.connectReceiver)
        }

        // connect and print fetch the pool again through getInstantiation, so clearing the field
        // only drops this reference.
        threadPool?.apply {
            stopThreadPool()
            threadPool = null
        }

        // This closes every port, not only the port for printerId.
        DeviceConnFactoryManager.closeAllPort()
    }

    fun setResultCallback(resultCallback: ((isSuccess: Boolean) -> Unit)?) {
        this.resultCallback = resultCallback
    }

    fun getActivity(): Context? {
        return activityRef?.get()
    }

    fun getActivityReference(): SoftReference<Activity>? {
        return activityRef
    }

    fun getResultCallback(): ((Boolean) -> Unit)? {
        return resultCallback
    }
}
