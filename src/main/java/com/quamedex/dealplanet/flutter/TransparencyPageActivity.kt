/*
 * A FlutterBoost container for Flutter pages drawn over a see-through background, which refuses to
 * run unless its launch configuration asks for transparent mode.
 */
package com.quamedex.dealplanet.flutter

import com.idlefish.flutterboost.containers.FlutterBoostActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs

/**
 * 透明页
 */
class TransparencyPageActivity : FlutterBoostActivity() {
    override fun getBackgroundMode(): FlutterActivityLaunchConfigs.BackgroundMode {
        val mode = super.getBackgroundMode()
        // Any other mode throws an AssertionError as soon as the container reads its background
        // mode, exposing a misconfigured launch at once.
        if (mode != FlutterActivityLaunchConfigs.BackgroundMode.transparent) {
            throw AssertionError("You *MUST* set FlutterActivity#backgroundMode correctly.")
        }
        return super.getBackgroundMode()
    }


}
