package com.taltelio.legend.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.taltelio.legend.R

/**
 * 这里提供一个工具类，便于快速使用ARouter进行页面跳转
 *
 */
object RouterUtil {

    /**
     * A null context does nothing. A non-Activity context has no task of its own, so NEW_TASK is
     * added.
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
     * Unlike navigate, a null context is passed straight to ARouter and no flags are added
     * automatically.
     */
    fun navigateWithFlags(context: Context?, bundle: Bundle?, url: String, flags: Int){
        ARouter.getInstance()
                .build(url)
                .with(bundle)
                .withFlags(flags)
                .navigation(context)
    }

    fun navigateWithoutContext(bundle: Bundle?, url: String, flags: Int){
        ARouter.getInstance()
                .build(url)
                .with(bundle)
                .withFlags(flags)
                .navigation()
    }

    /**
     * Results are only delivered to an Activity, hence the exception; a null context silently does
     * nothing.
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
     * With no options the fixed slide animation is applied; with options their transition is used
     * instead.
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
            // Starting from a non-Activity context requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivities(context, arrayOf(intent), options?.toBundle())
        }
    }

    private fun createIntent(context: Context, c: Class<*>): Intent {
        return Intent(context, c)
    }

    fun startActivity(context: Context, targetActivity: Class<*>, options: ActivityOptionsCompat?) {
        startActivityWithOptions(context, createIntent(context, targetActivity), options)
    }
}
