/*
 * Bridges a React Native screen to the native app: JS calls the `@ReactMethod` functions on the
 * module registered under the name returned by `getName`, and each function answers through a JS
 * `Callback` or acts natively. The acts are launching screens, posting EventBus events, asking for
 * permissions or looking up VINs. Route strings from JS use a small URL-like format,
 * "page?key=value&&&key2=value2", decoded by the companion parsers. `jumpToNative` uses them to
 * dispatch on the page name. Setting values (host, token, shop, city) are read from `SpUtil` and
 * `MyApplicationLike` on each call rather than cached in the module.
 */
package com.dorlera.automobile.jdreact

import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import com.devin.apply.permission.ApplyPermission
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.gson.Gson
import com.dalsabex.opensdk.utils.LogUtils
import com.taltelio.legend.MyApplicationLike
import com.taltelio.legend.activity.ScanCameraActivity
import com.taltelio.legend.business.util.SpUtil
import com.taltelio.legend.common.util.RouterUtil
import com.taltelio.legend.entity.AppEventBean
import com.taltelio.legend.entity.CarPreCheckParam
import com.taltelio.legend.entity.ContainerOrderInfo
import com.taltelio.legend.entity.Customer
import com.taltelio.legend.entity.JDReactJumpBean
import com.taltelio.legend.entity.JDReactParams
import com.taltelio.legend.entity.MemberDetail
import com.taltelio.legend.entity.Work
import com.taltelio.legend.event.MaintainRecomSaveEvent
import com.taltelio.legend.jdreact.JDReactNativeActivity
import com.taltelio.legend.libraries.umeng.Umeng
import com.taltelio.legend.util.ActivityUtil
import com.taltelio.legend.util.AppUtil
import com.taltelio.legend.util.queryVinInfo
import com.taltelio.legend.util.queryVinInfoWithCode

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Holds the bridge context so `Umeng.onEvent` and `RouterUtil.navigate` can run without an
 * Activity; most UI work instead uses `currentActivity`, which may be null between screens.
 */
class AppModule(private val reactContext: ReactApplicationContext) :
        ReactContextBaseJavaModule(reactContext) {

    /**
     * Parsing helpers live in the companion so they run without a module instance and can be
     * reused for route strings outside the bridge.
     */
    companion object {
        /**
         * Result of `parseUrl`: `path` is the text before "?", and `params` stays null unless a
         * non-empty query follows it, so callers reading `params2` must handle null.
         */
        class UrlEntity {
            private var path: String? = null
            private var params: Map<String, String>? = null

            fun getPath(): String? {
                return path
            }

            fun setPath(path: String) {
                this.path = path
            }

            /**
             * Read-only view of `params`, exposed under a separate name from the private field and
             * its setter.
             */
            val params2: Map<String, String>?
                get() = params

            fun setParams(params: Map<String, String>) {
                this.params = params
            }
        }

        @JvmStatic
        fun getParams(urlPart: String): Map<String, String> {
            return parseParams(urlPart)
        }

        @JvmStatic
        fun parse(path: String): UrlEntity? {
            return parseUrl(path)
        }

        /**
         * Builds an insertion-ordered map from a query string. For example,
         * "name=camera&&&tip=need it" gives {name=camera, tip=need it}; an empty input gives an
         * empty map.
         */
        fun parseParams(urlPart: String): Map<String, String> {
            val params: MutableMap<String, String> = LinkedHashMap<String, String>()
            // Pairs are separated by the three-character "&&&", not a single "&", so a lone "&"
            // stays inside a value.
            val splits = urlPart.split("&&&")
            for (split in splits) {
                // Segments with no "=" are dropped rather than stored with an empty value.
                val index = split.indexOf("=")
                if (index == -1) {
                    continue
                }
                // Splits at the first "=", so "a=b=c" stores key "a" with value "b=c". A repeated
                // key keeps its last value. No percent-decoding is done.
                params[split.substring(0, index)] = split.substring(index + 1)
            }
            return params
        }

        /**
         * Splits a route into page and parameters, e.g. "customerWash?license=A123" gives path
         * "customerWash" and params {license=A123}; returns null for null or empty input.
         */
        fun parseUrl(path: String): UrlEntity? {
            var path = path
            if (TextUtils.isEmpty(path)) return null
            val result = UrlEntity()
            // Trimming happens before the "?" search, so surrounding spaces never end up in the
            // page name.
            path = path.trim()
            val index = path.indexOf("?")
            val page = path.substring(0, index)
            result.setPath(page)
            // A trailing "?" such as "home?" sets the path but leaves params null, which matters
            // to the `params2!!` reads in `jumpToNative`.
            if (index != path.length - 1 && index != -1) {
                val params = path.substring(index + 1)

                val map = parseParams(params)
                result.setParams(map)
            }
            return result
        }
    }

    /**
     * 获取使用应用拥有的权限
     * @param params  ReactNative发送过来的权限名称
     * @param callback  是否拥有该权限
     */
    @ReactMethod
    fun applyPermission(params: String, callback: Callback) {
        // JS sends "name=<permission>&&&tip=<text>" in the same format as route queries.
        val paramsMap = parseParams(params)
        val permission = paramsMap["name"]
        val tip = paramsMap["tip"]
        // The callback receives true when the permission is granted and false when denied, each
        // reported from the `ApplyPermission` callbacks.
        if (permission != null) {
            ApplyPermission.build().context(currentActivity).must(false).permission(permission).tip(tip)
                    .setOnGrantedCallBack(object : ApplyPermission.OnGrantedCallBack{
                        override fun onGranted() {
                            callback.invoke(true)
                        }
                    }).setOnDeniedCallBack(object : ApplyPermission.OnDeniedCallBack {
                        override fun onDenied() {
                            callback.invoke(false)
                        }
                    }).apply()
        } else {
            // With no "name" key there is nothing to request, so JS is told true immediately.
            callback.invoke(true)
        }
    }

    /**
     * 通过vin code获取车辆信息
     *
     * @param vinCode  vin code
     * @param callback  回调
     */
    @ReactMethod
    fun getCarModelByVin(vinCode: String, callback: Callback) {
        // With no foreground Activity the method returns without ever invoking `callback`.
        val activity = currentActivity ?: return

        // The VIN lookup is started on the main thread through the shared handler, since bridge
        // methods are called off it.
        MyApplicationLike.mainHandler.post {
            queryVinInfo(activity, vinCode) { result ->
                if (result == null) {
                    callback.invoke("")
                } else {
                    // Answers JS with brand, series, year and market name joined by single spaces;
                    // a null lookup result is sent as "".
                    callback.invoke(result.brand + " " + result.series + " " + result.year + " " + result.marketName)
                }
            }
        }
    }

    /**
     * 通过vin code获取车辆信息（货柜）
     *
     * @param vinCode  vin code
     * @param callback  回调
     */
    @ReactMethod
    fun getCarModelByVinContainer(vinCode: String, callback: Callback) {
        val activity = currentActivity ?: return

        MyApplicationLike.mainHandler.post {
            // Same flow as `getCarModelByVin`, but goes through `queryVinInfoWithCode` with a
            // fixed code argument.
            queryVinInfoWithCode(activity, vinCode, "FTQQMF01") { result ->
                if (result == null) {
                    callback.invoke("")
                } else {
                    callback.invoke(result.brand + " " + result.series + " " + result.year + " " + result.marketName)
                }
            }
        }
    }

    /**
     * 获取启动ReactNative页面时传入的参数
     *
     * @param success 取参数成功的回调
     * @param error  取参数失败的回调
     */
    @ReactMethod
    fun getDataFromIntent(success: Callback, error: Callback) {
        try {
            var activity = currentActivity
            // When no Activity is current, falls back to the Activity held by
            // `JDReactNativeActivity.activityRef`.
            if (activity == null && JDReactNativeActivity.activityRef != null) {
                activity = JDReactNativeActivity.activityRef.get()
            }
            if (activity != null) {
                val bundle = activity!!.intent.extras
                // An intent without extras is a success with null, not an error.
                if (bundle == null) {
                    success.invoke(null)
                    return
                }
                // Missing extras default to "", so the JSON always carries all four fields. Note
                // that the extra key "routeProps" fills the bean's route params.
                val routeName = bundle.getString("routeName", "")
                val routeParams = bundle.getString("routeProps", "")
                val emitter = bundle.getString("emitter", "")
                val jumpType = bundle.getString("jumpType", "")
                val jUWXReactNatvieJumpData = JDReactJumpBean(routeName, routeParams, jumpType, emitter)
                success.invoke(Gson().toJson(jUWXReactNatvieJumpData))
            } else {
                // Thrown so the shared catch reports "no Activity" through `error`; a bare
                // NullPointerException has a null message, so JS gets null.
                throw NullPointerException()
            }
        } catch (e: Exception) {
            // Any exception here, including ones from reading extras or Gson, goes to the error
            // callback instead of the success one.
            error.invoke(e.message)
            LogUtils.e("AppModule", "getDataFromInten出错！")
        }
    }

    /**
     * 发送获取服务地址给ReactNative
     *
     * @param callback  回调
     */
    @ReactMethod
    fun getHost(callback: Callback) {
        val apiHost = MyApplicationLike.getHostUrlValue()
        // Null token, channel code and city code become "" so the JSON sent to JS holds strings;
        // the shop id is always turned to text.
        val token = SpUtil.getToken() ?: ""
        val sdkInt = Build.VERSION.SDK_INT
        val shopId = SpUtil.getShopId().toString()
        val channelActivityCode = SpUtil.getChannelCode() ?: ""
        val model = Build.MODEL
        val cityCode = SpUtil.getCityCode() ?: ""
        // Packs host, token, SDK level, shop id, the literal 1, a fixed version string, channel
        // code, device model and city code into one JSON string for JS.
        val jdReactParams = JDReactParams(apiHost, token, sdkInt, shopId, 1, "5.7.19", channelActivityCode, model, cityCode)
        callback.invoke(Gson().toJson(jdReactParams))
    }


    @ReactMethod
    fun getUserId(callback: Callback) {
        // The user id is sent as text.
        callback.invoke(SpUtil.getUserId().toString())
    }

    /**
     * 把页面从ReactNative切回原生App时，调用此方法
     *
     * @param path  切回原生App页面的路由和参数
     */
    @ReactMethod
    fun jumpToNative(path: String) {
        println(">>>>>path: $path")
        // Dispatch runs in three tiers, checked in order: a leading "/" means a web path, a "?"
        // means page plus parameters, and anything else is matched as a bare name.
        if (TextUtils.isEmpty(path)) return
        // Checked first, so "/a?b=1" opens the web page host + "/a?b=1" and is never parsed as a
        // route.
        if (path.startsWith("/")) {
            ActivityUtil.launchWebPage(currentActivity, MyApplicationLike.getHostUrlValue() + path, null)
            return
        }
        // For routes with parameters, every branch reads keys from `params2`; a route sent as
        // "page?" leaves it null.
        if (path.contains("?")) {
            val JDReactParams = parseUrl(path) ?: return
            // Unknown page names fall through with no action, and the `return` after the `when`
            // keeps them from reaching the bare-name dispatch.
            when (JDReactParams.getPath()) {
                "scanInput" -> {
                    val params = JDReactParams.params2!!
                    val result = params["barcode"]
                    SpUtil.setScanBarcode(result!!)
                }
                "customerMemberCardDetail" -> {
                    val params_3 = JDReactParams.params2!!
                    val discountInfo = params_3["discountInfo"]
                    val extras = Bundle()
                    extras.putSerializable("CustomerDiscountInfo", Gson()
                            .fromJson(discountInfo, MemberDetail.CustomerDiscountInfo::class.java))
                    ActivityUtil.launchMemberCardDetail(currentActivity, extras)
                }
                "analytics" -> {
                    val params1: Map<String, String> = JDReactParams.params2!!
                    val eventId = params1["eventId"]
                    Umeng.onEvent(reactContext, eventId)
                }
                "customerFastOrderChooseMaintain" -> {
                    val params2: Map<String, String> = JDReactParams.params2!!
                    val isServices = params2["isServices"]
                    // "isServices" is text, so `toBoolean` treats only "true", in any case, as
                    // true.
                    ActivityUtil.launchFastOrderChooseService(currentActivity, -1, isServices!!.toBoolean())
                }
                "JdPayment" -> {
                    val p1 = JDReactParams.params2!!
                    val billNo = p1["billNo"]
                    val p2 = JDReactParams.params2!!
                    val orderSn = p2["orderSn"]
                    val p3 = JDReactParams.params2!!
                    val callbackUrl = p3["callbackUrl"]
                    val p4 = JDReactParams.params2!!
                    val htmlData = p4["htmlData"]
                    // `TextUtils.isEmpty` is true for a missing key as well, so payment starts
                    // from bill and order numbers unless "htmlData" carries content.
                    if (TextUtils.isEmpty(htmlData)) {
                        ActivityUtil.launchJDPaymentWithOrder(currentActivity, billNo, orderSn, callbackUrl, -1)
                    } else {
                        ActivityUtil.launchJDPayment(currentActivity, htmlData, -1)
                    }
                }
                "customerFastOrder" -> {
                    val p1 = JDReactParams.params2!!
                    val license = p1["license"]
                    val p2 = JDReactParams.params2!!
                    val mileage = p2["mileage"]
                    val p3 = JDReactParams.params2!!
                    val vin = p3["vin"]
                    val p4 = JDReactParams.params2!!
                    val serviceList = p4["serviceList"]
                    val p5 = JDReactParams.params2!!
                    val partsList = p5["partsList"]
                    ActivityUtil.launchFastOrderFromMember(currentActivity, license, vin, serviceList, partsList)

                }
                "scanInWare" -> {
                    val supportedTypes = intArrayOf(ScanCameraActivity.ScanType.QR.type)
                    val p1 = JDReactParams.params2!!
                    val billNo = p1["billNo"]
                    val p2 = JDReactParams.params2!!
                    val print = p2["print"]
                    ActivityUtil.launchScanCameraInAfterPrinterCheck(currentActivity,
                            ScanCameraActivity.ScanType.QR.type, supportedTypes, billNo, print?.toBoolean(), -1)
                }
                "customerCarPreCheck" -> {
                    val params4 = JDReactParams.params2!!
                    val carPreCheckParamStr = params4["carPreCheckParam"]
                    // The same JSON is parsed twice: Gson builds the object, and `JSONObject`
                    // reads "preCheckType" separately.
                    val carPreCheckParam = Gson().fromJson(carPreCheckParamStr, CarPreCheckParam::class.java)
                    val jsonObject = JSONObject(carPreCheckParamStr)
                    val type = jsonObject.getInt("preCheckType")
                    // The stored type is one more than the JS value, e.g. preCheckType 0 becomes
                    // precheckType 1.
                    carPreCheckParam.precheckType = type + 1
                    ActivityUtil.launchCarDetect(currentActivity, carPreCheckParam)
                }
                "customerNewCarByElecQuote" -> {
                    val params5 = JDReactParams.params2!!
                    val customerStr = params5["customer"]
                    val customer = Gson().fromJson(customerStr, Customer::class.java)
                    ActivityUtil.launchNewCarFromCustomer(currentActivity, customer)
                }
                "webPageCarDetection" -> {
                    val params2 = JDReactParams.params2!!
                    val carId = params2["carId"]
                    // Going through `toInt` normalizes the id, so carId "012" yields
                    // "...index.html?id=12".
                    val url = MyApplicationLike.getHostUrlValue() + "/legend/html/app/24check/src/page/index.html" + "?id=" +
                            carId!!.toInt()
                    ActivityUtil.launchWebPage(currentActivity, url, null)
                }
                "customerArchiveRecords" -> {
                    val params6 = JDReactParams.params2!!
                    val license = params6["license"]
                    val params8 = JDReactParams.params2!!
                    val carId = params8["carId"]
                    val mWork = Work()
                    mWork.carLicense = license
                    // Both "customerArchiveRecords" and "customerFiles" build a `Work` from
                    // license and numeric car id; they differ only in the screen launched.
                    mWork.customerCarId = carId!!.toInt()
                    ActivityUtil.launchArchivesRecord(currentActivity, mWork)
                }
                "customerToDoList" -> {
                    val params2 = JDReactParams.params2!!
                    val carId = params2["carId"]
                    val mExtraParams = JDReactParams.params2!!
                    val orderTag = mExtraParams["orderTag"]
                    ActivityUtil.launchTodoListWithId(currentActivity, orderTag!!.toInt(), carId!!.toInt())
                }
                "customerMaintainRecom" -> {
                    val params9 = JDReactParams.params2!!
                    val serviceList = params9["serviceList"]
                    val params10 = JDReactParams.params2!!
                    val partsList = params10["partsList"]
                    // Posts the service and parts lists to EventBus subscribers instead of opening
                    // a screen, so whatever is registered for `MaintainRecomSaveEvent` handles
                    // them.
                    EventBus.getDefault().post(MaintainRecomSaveEvent(serviceList, partsList))
                }
                "createQuickFix" -> {
                    val params11 = JDReactParams.params2!!
                    val orderInfoStr = params11["orderInfo"]
                    val params12 = JDReactParams.params2!!
                    val goodsFrom = params12["goodsFrom"]
                    val orderInfo = Gson().fromJson(orderInfoStr, ContainerOrderInfo::class.java)
                    ActivityUtil.launchFastOrderFromSmartContainer(currentActivity,
                            orderInfo.vinNo, orderInfo.billNo, goodsFrom)
                }
                "customerMakeACall" -> {
                    val params23 = JDReactParams.params2!!
                    val mobile = params23["mobile"]
                    AppUtil.callPhone(currentActivity, mobile)
                }
                "customerNewCar" -> {
                    val params15 = JDReactParams.params2!!
                    val license = params15["license"]
                    ActivityUtil.launchNewCarWithMember(currentActivity, license, -1)
                }
                "customerWorkOrderDetail" -> {
                    val p = JDReactParams.params2!!
                    val orderId = p["orderId"]
                    val bundle = Bundle()
                    // The order id travels in the bundle as an int under "id" to the router path
                    // "/app/WorkOrderDetailsActivity".
                    bundle.putInt("id", Integer.valueOf(orderId))
                    RouterUtil.navigate(reactContext, bundle, "/app/WorkOrderDetailsActivity")
                }
                "customerFiles" -> {
                    val params21 = JDReactParams.params2!!
                    val license = params21["license"]
                    val params22 = JDReactParams.params2!!
                    val carId = params22["carId"]
                    val mWork = Work()
                    mWork.carLicense = license
                    mWork.customerCarId = carId!!.toInt()
                    ActivityUtil.launchArchives(currentActivity, mWork)
                }
                "customerAppoint" -> {
                    val params23 = JDReactParams.params2!!
                    val license = params23["license"]
                    ActivityUtil.launchNewOrder(currentActivity, license)
                }
                "openH5Link" -> {
                    val params24 = JDReactParams.params2!!
                    val link = params24["link"]
                    // The link is appended to the H5 base URL, not the API host used by the "/"
                    // tier.
                    ActivityUtil.launchWebPageWithCloseButton(currentActivity,
                            MyApplicationLike.getH5Url() + link,
                            null, false)
                }
                "vinRecovery" -> {
                    val p1 = JDReactParams.params2!!
                    val carType = p1["carType"]
                    val p2 = JDReactParams.params2!!
                    val vinCode = p2["vinCode"]
                    val p3 = JDReactParams.params2!!
                    val nordarexId = p3["nordarexId"]
                    ActivityUtil.launchVinCorrectError(currentActivity, vinCode,
                            carType, nordarexId)
                }
                "scanOutWare" -> {
                    val supportedTypes = intArrayOf(ScanCameraActivity.ScanType.QR.type)
                    val p1 = JDReactParams.params2!!
                    val sourceBillNo = p1["sourceBillNo"]
                    val p2 = JDReactParams.params2!!
                    val billNo = p2["billNo"]
                    ActivityUtil.launchScanCameraOut(currentActivity,
                            ScanCameraActivity.ScanType.QR.type, supportedTypes, sourceBillNo, billNo, 0)
                }
                "customerScan" -> ActivityUtil.launchScanCameraForResult(currentActivity, 2)
                "customerWash" -> {
                    val p1 = JDReactParams.params2!!
                    val license = p1["license"]
                    ActivityUtil.launchWash(currentActivity, license, -1)
                }
            }
            // "scanInWare" and "customerScan" also exist as bare names below; the query forms pass
            // bill data or request code 2 to a different scanner launch.
            return
        }
        // Bare names carry no parameters; names not listed here are ignored.
        when (path) {
            "home" -> {
                val event = Arguments.createMap()
                // Sends an empty argument map with the "jumpNativeHome" event, leaving the switch
                // to the native home screen to EventBus subscribers.
                EventBus.getDefault().post(AppEventBean("jumpNativeHome", event))
            }
            "switchToNative" -> currentActivity?.finish()
            "scanOfOrderSigned" -> ActivityUtil.launchScanCameraBarcode(currentActivity)
            "customerModelsToCorrect" -> ActivityUtil.launchCarTypeChoose(currentActivity, 1, true)
            "scanInWare" -> {
                val supportedTypes = intArrayOf(ScanCameraActivity.ScanType.QR.type)
                ActivityUtil.launchScanCameraInAfterPrinterCheck(currentActivity,
                        ScanCameraActivity.ScanType.QR.type, supportedTypes, "", false, -1)
            }
            "customerScan" -> {
                // Unlike the "customerScan?..." route, the bare form restricts the camera to VIN
                // scanning, with request code 2.
                val supportedTypes = intArrayOf(ScanCameraActivity.ScanType.VIN.type)
                ActivityUtil.launchScanCameraWithTypesForResult(currentActivity,
                        ScanCameraActivity.ScanType.VIN.type, supportedTypes, 2)
            }
        }
    }

    /**
     * 打印日志的方法，供ReactNative调用
     *
     * @param log  需在控制台打印的内容
     */
    @ReactMethod
    fun printLog(log: String) {
        // Writes to standard output, where Android forwards it to logcat.
        println(log)
    }

    /**
     * JS reaches this module under "JdApp", so renaming it breaks every call made from the React
     * Native side.
     */
    override fun getName(): String {
        return "JdApp"
    }
}
