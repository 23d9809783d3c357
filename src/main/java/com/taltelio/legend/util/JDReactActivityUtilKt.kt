@file:JvmName("JDReactActivityUtilKt")

package com.taltelio.legend.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.facebook.react.bridge.Arguments
import com.dalsabex.opensdk.utils.LogUtils
import com.taltelio.legend.entity.AppEventBean
import com.taltelio.legend.jdreact.JDReactNativeActivity
import org.greenrobot.eventbus.EventBus

/**
 * Opens JDReactNativeActivity with the route passed as bundle extras. A null context is logged and
 * nothing starts; a context that is no activity (a push's receiver) opens it in a new task.
 */
fun startReactActivity(context: Context?, routeName: String, routeProps: String, jumpType: String, emitterType: String) {

    if (context == null) {
        LogUtils.e("ActivityUtil", "context不能为空！")
        return
    }

    val intent = Intent(context, JDReactNativeActivity::class.java)

    val bundle = Bundle()

    bundle.putString("routeName", routeName)
    bundle.putString("routeProps", routeProps)
    bundle.putString("jumpType", jumpType)
    bundle.putString("emitter", emitterType)

    intent.putExtras(bundle)
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    context.startActivity(intent)
}

/**
 *
 * @param context：页面上下文，不能为空
 * @param routeName：要打开的RN具体路径，不为空
 * @param routeProps：传递给RN的Props， 可为空
 * @param jumpType:给RN打开场景，可为空
 * @param emitterType:给RN发送的事件类型，可为空
 * */
fun startJDReactActivity(context: Context?, routeName: String, routeProps: String?, jumpType: String, emitterType: String) {
    // Unlike startReactActivity, the route travels in a "jumpRN" event on the default EventBus
    // rather than in intent extras.
    if (context == null) return

    // The activity is started only for a non-empty routeName, but the event is posted either way.
    if (!TextUtils.isEmpty(routeName)) {
        val reactNativeIntent = Intent(context, JDReactNativeActivity::class.java)
        context.startActivity(reactNativeIntent)
    }
    refreshJDReactPage(routeName, routeProps, jumpType, emitterType)
}

/**
 * Sends the open React page a "jumpRN" event (e.g. emitter "refreshRepairInvoiceList") without
 * opening a page.
 */
fun refreshJDReactPage(routeName: String, routeProps: String?, jumpType: String, emitterType: String) {
    // Null or empty values are left out of the map rather than put as empty strings.
    val param = Arguments.createMap()
    if (!TextUtils.isEmpty(routeName)) {
        param.putString("routeName", routeName)
    }
    if (!TextUtils.isEmpty(routeProps)) {
        param.putString("routeProps", routeProps)
    }
    if (!TextUtils.isEmpty(jumpType)) {
        param.putString("jumpType", jumpType)
    }
    if (!TextUtils.isEmpty(emitterType)) {
        param.putString("emitter", emitterType)
    }
    val bus = EventBus.getDefault()
    bus.post(AppEventBean("jumpRN", param))
}

/** The event a screen hands the React page, e.g. a chosen maintenance. */
fun sendReactEvent(context: Context?, routeName: String, routeProps: String?, jumpType: String, emitterType: String) =
        startJDReactActivity(context, routeName, routeProps, jumpType, emitterType)

/** The payment screen's answer ("paySuccess" or "payError") for the React page that opened it. */
fun sendPayResult(context: Context?, routeName: String, routeProps: String?, jumpType: String, emitterType: String) =
        startJDReactActivity(context, routeName, routeProps, jumpType, emitterType)
