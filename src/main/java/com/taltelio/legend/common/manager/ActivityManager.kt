package com.taltelio.legend.common.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Knows the activity in front, for code that has no screen of its own (the subscribers' toasts
 * and routing). The application registers it as its activity lifecycle callbacks.
 */
class ActivityManager private constructor() : Application.ActivityLifecycleCallbacks {

    private var current: WeakReference<Activity>? = null

    /** The activity last resumed, while it is not destroyed. */
    val activity: Activity?
        get() = current?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) {
            current = null
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object companion {
        private val instance by lazy { ActivityManager() }

        @JvmStatic
        fun getInstanceLazy(): ActivityManager = instance
    }
}
