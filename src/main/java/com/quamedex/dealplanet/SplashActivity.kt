/*
 * Shows a splash screen that, once its view is ready, tries an IM login from a cached certificate
 * and queues a 2000 ms delayed jump to the Flutter main screen. The base class calls initView
 * during onCreate, after the binding exists, so the delayed task can be posted on the root view.
 * onDestroy removes that task again. The Flutter intent carries privacy flags and the data URI
 * this splash was opened with.
 */
package com.quamedex.dealplanet

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.quamedex.dealplanet.base.BaseAppCompatActivity
import com.quamedex.dealplanet.cache.userCache
import com.quamedex.dealplanet.databinding.ActivitySplashBinding
import com.quamedex.dealplanet.utils.OpenIMHelper
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.orhanobut.logger.Logger
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.openim.android.ouicore.entity.LoginCertificate

/**
 * desc   :  SplashActivity
 */
class SplashActivity : BaseAppCompatActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // The Flutter screen opens 2000 ms after the view is set up. finish() then removes the
    // splash so Back does not return to it. A splash left before then opens nothing.
    private val toFlutter = Runnable {
        gotoFlutter()
        finish()
    }

    override fun initView() {
        // Posted on the root view so that removeCallbacks on the same view in onDestroy can cancel
        // it.
        binding.root.postDelayed(toFlutter, 2000)

        loginIM()
    }

    override fun initEvent() {
    }

    override fun onDestroy() {
        binding.root.removeCallbacks(toFlutter)
        super.onDestroy()
    }

    override fun overrideStatusBar(
        isHideStatusBar: Boolean,
        is_M_LightMode: Boolean,
        color: Int
    ) {
        // Ignores the incoming flags: on API 23 and up the bar is always translucent with white
        // icons, and only the color is passed through.
        super.overrideStatusBar(true, false, color)
    }


    private fun loginIM() {
        val lc = LoginCertificate.getCache()
        // Login is attempted only when a certificate is cached and both imToken and userID are
        // non-empty; otherwise the failure is only logged and the Flutter screen still opens on
        // schedule.
        if (lc != null && !TextUtils.isEmpty(lc.imToken) && !TextUtils.isEmpty(lc.userID)) {
            Logger.i("loginIM began1")
            OpenIMHelper.instance().loginServer(lc)
            return
        } else {
            Logger.i("loginIM error when login")
        }


    }

    private fun gotoFlutter() {
        // Opens route "/" with no parameters on an opaque background; the cached engine is torn
        // down when that activity is destroyed.
        val intent = FlutterBoostActivity.CachedEngineIntentBuilder(FlutterMainActivity::class.java)
            .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
            .destroyEngineWithActivity(true)
            .url("/")
            .urlParams(HashMap<String, Any>())
            .build(this)
        intent.putExtra("APP_PRIVACY_MODE", true)
        // Same key the base activity uses for FLAG_SECURE, read with default true, so a user who
        // never set it is passed true.
        val user_privacy_mode = userCache.get("user_privacy_mode", true) as Boolean
        intent.putExtra("USER_PRIVACY_MODE", user_privacy_mode)

        // Hands the launching intent's data URI on unchanged; it is null when the splash was
        // started without one.
        intent.data = this.intent.data

        startActivity(intent)
    }
}
