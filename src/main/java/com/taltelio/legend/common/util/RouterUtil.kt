/*
 * Fills ARouter's route table at runtime and wraps its navigation calls. registerRoutes groups the
 * route paths by their first segment and resolves each path to an activity class, using either an
 * explicit target or the group's package list. It then registers one route group per segment. It
 * must run after ARouter.init and before any navigation. The navigate methods build a Postcard
 * from a path and an optional Bundle, adding FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity. startActivity starts a known class directly, with a slide transition or with options
 * supplied by the caller.
 */
package com.taltelio.legend.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.taltelio.legend.R

/**
 * 这里提供一个工具类，便于快速使用ARouter进行页面跳转
 *
 */
object RouterUtil {
    /** The same object, under the names its other callers use. */
    @JvmField
    val instance = this

    @JvmField
    val Companion = this


    /** The packages of the activities of each route group. */
    private val routePackages = mapOf(
            "app" to listOf("com.taltelio.legend.activity", "com.taltelio.legend.knowledge.activity"),
            "knowledge" to listOf("com.taltelio.legend.knowledge.activity"),
            "login" to listOf("com.nordarex.module.login.activity"),
            "components" to listOf("com.taltelio.legend.components.activity"))

    /** Routes whose screen stands under another name. */
    private val routeTargets = mapOf("/login/ScanCodeLoginActivity" to "com.taltelio.legend.activity.QRCodeLoginActivity")

    /** The paths the app navigates to. */
    private val routes = listOf("/app/InitConfigActivity", "/app/InspectionUserActivity", "/app/LoginActivity", "/app/MP4RecorderActivity",
            "/app/MainActivity", "/app/MyDialogActivity", "/app/NoWorkNetworkActivity", "/app/NoWorkTimeActivity",
            "/app/PushIssueActivity", "/app/UpGradeActivity", "/app/UploadActivity", "/app/VideoPlayActivity",
            "/app/ViewPictureActivity", "/app/WebPageActivity", "/app/WorkOrderDetailsActivity",
            "/components/CarTypeChooseActivity", "/knowledge/CreateIssueActivity", "/knowledge/QuizDetailsActivity",
            "/knowledge/SupplyIssueActivity", "/login/AuditResultActivity", "/login/FindPWDWebActivity",
            "/login/LegendAuthenticateActivity", "/login/LoginActivity", "/login/NotCertifiedActivity",
            "/login/RegisterActivity", "/login/ScanCodeLoginActivity")

    /**
     * Gives ARouter the app's route table, which no annotation processing builds here: the path
     * /group/Name leads to the activity Name in the group's packages. Runs after ARouter.init.
     */
    fun registerRoutes() {
        // The group is the text between the first two slashes. /app/MainActivity splits into "",
        // app and MainActivity, so it joins the group app.
        routes.groupBy { it.split("/")[1] }.forEach { (group, paths) ->
            ARouter.getInstance().addRouteGroup { atlas ->
                for (path in paths) {
                    val name = path.substringAfterLast('/')
                    // An entry in routeTargets wins. Otherwise each package of the group is tried
                    // in order, and the first class that loads is used; for example,
                    // /knowledge/QuizDetailsActivity resolves to
                    // com.taltelio.legend.knowledge.activity.QuizDetailsActivity. A path with no
                    // class that loads is skipped and stays unregistered.
                    val target = routeTargets[path]?.let { Class.forName(it) } ?: routePackages[group].orEmpty().mapNotNull {
                        try {
                            Class.forName("$it.$name")
                        } catch (e: ClassNotFoundException) {
                            null
                        }
                    }.firstOrNull() ?: continue
                    // Each route is registered as an activity route with no parameter types,
                    // priority -1 and extras Int.MIN_VALUE.
                    atlas[path] = RouteMeta.build(RouteType.ACTIVITY, target, path, group, null, -1, Int.MIN_VALUE)
                }
            }
        }
        // ARouter's own services (the interceptor service that every navigation goes through) are in
        // the library's generated "arouter" group, which init finds only by scanning an APK's dex: the
        // group is added here, then ARouter's after-init step, which looks the service up, runs again.
        ARouter.getInstance().addRouteGroup(Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$arouter")
                .getDeclaredConstructor().newInstance() as IRouteGroup)
        // afterInit is private to ARouter's launcher class, so it is reached through reflection
        // and made accessible. It is static, so it is invoked with a null receiver.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
                .apply { isAccessible = true }.invoke(null)
    }

    /**
     * A null context does nothing. Contexts that are not an Activity get FLAG_ACTIVITY_NEW_TASK,
     * which Android requires when an activity is started from outside an activity.
     */
    fun navigate(context: Context?, bundle: Bundle?, url: String) {
        context?.let {
            if (context is Activity) {
                ARouter.getInstance()
                        .build(url)
                        .with(bundle)
                        .navigation(context)
            } else {
                ARouter.getInstance()
                        .build(url)
                        .with(bundle)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation(context)
            }
        }
    }

    /**
     * Unlike navigate, a null context is passed on to ARouter, and the given flags are used
     * exactly as they are.
     */
    fun navigateWithFlags(context: Context?, bundle: Bundle?, url: String, flags: Int){
        ARouter.getInstance()
                .build(url)
                .with(bundle)
                .withFlags(flags)
                .navigation(context)
    }

    /**
     * With no context, ARouter falls back to the context it was initialised with.
     */
    fun navigateWithoutContext(bundle: Bundle?, url: String, flags: Int){
        ARouter.getInstance()
                .build(url)
                .with(bundle)
                .withFlags(flags)
                .navigation()
    }

    /**
     * Results can only be delivered to an Activity, so any other context throws
     * IllegalArgumentException. A null context does nothing.
     */
    fun navigateForResult(context: Context?, bundle: Bundle?, url: String, requestCode: Int) {
        context?.let {
            if (context is Activity) {
                ARouter.getInstance()
                        .build(url)
                        .with(bundle)
                        .navigation(context, requestCode)
            }else{
                throw IllegalArgumentException("context must be activity!")
            }
        }
    }

    /**
     * 快速跳转
     *
     * @param context 上下文
     * @param url     路由地址
     */
    fun navigateTo(context: Context?, url: String) {
        navigate(context, null, url)
    }


    fun navigateToWithFlags(context: Context?, url: String, flags: Int){
        navigateWithFlags(context, null, url, flags)
    }

    fun navigateFromAppContext(bundle: Bundle?, url:String, flag:Int){
        navigateWithoutContext(bundle, url, flag)
    }

    fun navigateWithoutBundle(url: String, flag:Int){
        navigateWithoutContext(null, url, flag)
    }

    /**
     * 快速跳转，有返回值
     *
     * @param context     上下文
     * @param url         路由地址
     * @param requestCode 请求code
     */
    fun navigateForResultWithoutBundle(context: Context?, url: String, requestCode: Int) {
        navigateForResult(context, null, url, requestCode)
    }

    /**
     * The intent is changed in place. Without options, an Activity start uses the slide_in_right
     * and activity_close_enter transition; with options, the caller's bundle decides the
     * animation. A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
     */
    private fun startActivityWithOptions(context: Context, intent: Intent, options: ActivityOptionsCompat?) {
        if (context is Activity) {
            if (options == null) {
                context.startActivity(intent)
                context.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
            } else {
                ContextCompat.startActivity(context, intent, options.toBundle())
            }

        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivities(context, arrayOf(intent), options?.toBundle())
        }
    }

    private fun createIntent(context: Context, c: Class<*>): Intent {
        return Intent(context, c)
    }

    /**
     * Builds an explicit Intent for targetActivity and starts it through startActivityWithOptions.
     */
    fun startActivity(context: Context, targetActivity: Class<*>, options: ActivityOptionsCompat?) {
        startActivityWithOptions(context, createIntent(context, targetActivity), options)
    }
}
