/*
 * Tracks whether the app is in the foreground from process-level lifecycle events and tells
 * Flutter when the app is about to leave it. App registers the single instance from getInstance
 * with ProcessLifecycleOwner, so events describe the whole app rather than one activity.
 */
package com.quamedex.dealplanet

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.quamedex.dealplanet.flutter.FlutterEvent
import com.orhanobut.logger.Logger

class AppLifecycleObserver(private val context: Context) : LifecycleEventObserver {

    // 指示应用是否在前台的布尔变量
    var isAppForeground: Boolean = true

    /**
     * ON_PAUSE only notifies Flutter with an empty map and leaves the flag alone, so between pause
     * and stop the app still reads as foreground.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // 应用进入前台
                isAppForeground = true
            }
            Lifecycle.Event.ON_PAUSE -> {
                // 应用即将进入后台
                FlutterEvent.sendToFlutter("METHOD_APP_WILL_RESIGN_ACTIVE", mutableMapOf())
            }
            Lifecycle.Event.ON_STOP -> {
                // 应用完全进入后台
                isAppForeground = false
            }
            else -> {
                // 其他生命周期事件，可以忽略
            }
        }
        // Runs for every event, including the ignored ones.
        Logger.t("Lifecycle").e("AppLifecycleObserver: ${event.name}")
    }

    companion object {
        @Volatile
        private var instance: AppLifecycleObserver? = null

        // 单例获取实例
        fun getInstance(context: Context): AppLifecycleObserver {
            // The volatile read skips locking once the instance exists, and the second check
            // inside synchronized stops two threads from building separate observers. The first
            // caller's context is kept, and later contexts are ignored.
            return instance ?: synchronized(this) {
                instance ?: AppLifecycleObserver(context).also {
                    instance = it
                }
            }
        }
    }
}
