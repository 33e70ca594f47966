/*
 * Acts as the FlutterBoost delegate that decides how page navigation leaves or enters Flutter.
 * Native page requests go to RouterManager. Flutter page requests start a FlutterBoostActivity or
 * a TransparencyPageActivity over the shared cached engine. Back presses on the root route "/" go
 * through a double-press check that uses the time field.
 */
package com.quamedex.dealplanet.flutter

import android.content.Intent
import com.quamedex.dealplanet.cache.userCache
import com.quamedex.dealplanet.extension.toast
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.idlefish.flutterboost.containers.FlutterBoostActivity.CachedEngineIntentBuilder
import com.orhanobut.logger.Logger
import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode

class FlutterDelegate : FlutterBoostDelegate {

    private val TAG = javaClass.simpleName
    /**
     * Set when the delegate is built, so a "/" back press within 1500 ms of construction goes
     * straight to the exit path without a toast.
     */
    private var time = System.currentTimeMillis()

    override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
        RouterManager.openPageByUrl(
            FlutterBoost.instance().currentActivity(),
            options.pageName(),
            options.arguments(),
            options.requestCode()
        )
    }

    override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
        Logger.t(TAG).e(options.pageName())
        // The opaque flag picks both the activity class and the background mode below, so the two
        // always agree.
        val cla = if (options.opaque()) FlutterBoostActivity::class.java
        else TransparencyPageActivity::class.java
        val intent: Intent =
            CachedEngineIntentBuilder(
                cla
            ).destroyEngineWithActivity(false)
                .uniqueId(options.uniqueId())
                .backgroundMode(
                    if (options.opaque()) BackgroundMode.opaque else BackgroundMode.transparent
                )
                .url(options.pageName())
                .urlParams(options.arguments())
                .build(FlutterBoost.instance().currentActivity())
        intent.putExtra("APP_PRIVACY_MODE", true)
        (userCache.get("user_privacy_mode", true) as Boolean).apply {
            intent.putExtra("USER_PRIVACY_MODE", this)
        }
        FlutterBoost.instance().currentActivity().startActivity(intent)
    }

    override fun popRoute(options: FlutterBoostRouteOptions): Boolean {
        Logger.t(TAG).e("name " + options.pageName())
        // Example on "/": a first press at 5000 ms after the last one shows the toast and returns
        // true, so the pop counts as handled. A second press 800 ms later is within 1500 ms, so it
        // returns false and FlutterBoost performs the pop. Other routes always return false.
        if ("/" == options.pageName()) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - time > 1500) {
                time = currentTimeMillis
                "再按一次退出".toast()
                return true
            } else {
                time = currentTimeMillis
            }
        }
        return false
    }
}
