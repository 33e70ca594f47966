package com.quamedex.dealplanet.widget.statusbar

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Status bar colour and icon mode for an activity. */
object StatusBarCompat {

    /** Lets the content draw under the status bar; the bar is clear, or dimmed when [hideStatusBarBackground] is false. */
    fun translucentStatusBar(activity: Activity, hideStatusBarBackground: Boolean) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = if (hideStatusBarBackground) Color.TRANSPARENT else 0x40000000
    }

    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.statusBarColor = color
    }

    /** [color] darkened by [alpha] (0..255), for systems that cannot show dark icons. */
    fun setStatusBarColor(activity: Activity, color: Int, alpha: Int) {
        val keep = 1 - alpha / 255f
        setStatusBarColor(activity, Color.rgb(
            (Color.red(color) * keep).toInt(), (Color.green(color) * keep).toInt(), (Color.blue(color) * keep).toInt()))
    }

    /** Dark status bar icons (for a light bar). */
    fun setStatusBarLightMode(activity: Activity) = iconMode(activity, true)

    /** Light status bar icons (for a dark bar). */
    fun setStatusBarDarkMode(activity: Activity) = iconMode(activity, false)

    private fun iconMode(activity: Activity, lightBar: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightBar
    }
}
