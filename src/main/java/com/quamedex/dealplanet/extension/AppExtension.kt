/*
 * Kotlin extension helpers for Android screens: lazy delegates that read launch arguments from an
 * Activity intent or a Fragment arguments bundle, null-to-default converters, a toast shortcut, a
 * debounced click listener, and launchers for system settings, APK install, other apps and the
 * browser. The click debounce keeps its state on the view itself in two tag slots, so
 * clickWithTrigger stores the delay before its listener ever calls clickEnable. Launch helpers
 * wrap startActivity in try/catch and log failures; some also call a caller-supplied callback or
 * fall back to the app details settings screen.
 */
package com.quamedex.dealplanet.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.quamedex.dealplanet.R
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger
import java.io.File

/**
 * 用于处理 Activity 启动带来的参数
 */
fun Activity.argString(
    key: String
) = lazy { intent.getStringExtra(key).let {
    // Missing or empty extras both become "", so callers never see null; because the delegate is
    // lazy, the intent is read once, on first access.
    if (it.isNullOrEmpty()) "" else it
} }

/**
 * 用于处理 参数转换为 Int
 */
fun Activity.argInt(key: String, defaultValue: Int = 0) = lazy { intent.getIntExtra(key, defaultValue) }
fun Activity.argDouble(key: String) = lazy { intent.getDoubleExtra(key, 0.0) }
fun Activity.argFloat(key: String) = lazy { intent.getFloatExtra(key, 0f) }
fun Activity.argBoolean(key: String) = lazy { intent.getBooleanExtra(key, false) }


/**
 * With reified T the cast is checked at run time: a missing extra gives null, but an extra of
 * another type throws ClassCastException on first access.
 */
inline fun <reified T> Activity.argSerializable(key: String) = lazy { intent.getSerializableExtra(key) as T? }

inline fun <reified T> Activity.argParcelableExtra(key: String) = lazy {
    intent.getParcelableExtra<Parcelable>(key) as T?
}


/**
 * A null arguments bundle or a missing key falls back to the default, and the lazy read means
 * arguments must be set before the property is first used.
 */
fun Fragment.argString(key: String) = lazy { arguments?.getString(key, "") ?: "" }
fun Fragment.argInt(key: String) = lazy { arguments?.getInt(key, 0) ?: 0 }
fun Fragment.argDouble(key: String) = lazy { arguments?.getDouble(key, 0.0) ?: 0.0 }
fun Fragment.argFloat(key: String) = lazy { arguments?.getFloat(key, 0f) ?: 0f}
fun Fragment.argBoolean(key: String) = lazy { arguments?.getBoolean(key, false) ?: false }

inline fun <reified T> Fragment.argSerializable(key: String) = lazy { arguments?.getSerializable(key) as T? }

inline fun <reified T> Fragment.argParcelable(key: String) = lazy { arguments?.getParcelable<Parcelable>(key) as T? }


/**
 * Null or empty text shows no toast at all.
 */
fun String?.toast() {
    if (!this.isNullOrEmpty()) {
        ToastUtils.show(this)
    }
}

fun CharSequence?.toNonNullCharSequence(defaultValue: CharSequence = ""): CharSequence = this ?: defaultValue

fun String?.toNonNullString(defaultValue: String = ""): String = this ?: defaultValue
fun Int?.toNonNullInt(defaultValue: Int = 0): Int = this ?: defaultValue
fun Double?.toNonNullDouble(defaultValue: Double = 0.0) = this ?: defaultValue
fun Float?.toNonNullFloat() = this ?: 0f
fun Long?.toNonNullLong() = this ?: 0L
fun Boolean?.toNonNullBoolean() = this ?: false


/**
 * 防抖 点击事件
 */
fun <T : View> T.clickWithTrigger(delay: Long = 600, block: (T) -> Unit) {
    // The delay is written to the view's tag before the listener exists, so every later
    // clickEnable call reads this value and not the 600 default.
    triggerDelay = delay
    setOnClickListener {
        if (clickEnable()) {
            block(this@clickWithTrigger)
        }
    }
}

fun <T : View> T.clickEnable(): Boolean {
    var flag = false
    val currentClickTime = System.currentTimeMillis()
    // Example with delay 600: last tap at 1000, new tap at 1400 gives 400 < 600, so it is
    // rejected. The time is still recorded, so fast repeated taps keep being rejected until a 600
    // ms gap occurs. On the first tap the stored time defaults to 600 ms since epoch, so it always
    // passes.
    if ((currentClickTime - triggerLastTime) >= triggerDelay) {
        flag = true
    }
    triggerLastTime = currentClickTime
    return flag
}

private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(R.id.triggerLastTimeKey) != null) getTag(R.id.triggerLastTimeKey) as Long else 600
    set(value) {
        setTag(R.id.triggerLastTimeKey, value)
    }

private var <T : View> T.triggerDelay: Long
    get() = if (getTag(R.id.triggerDelayKey) != null) getTag(R.id.triggerDelayKey) as Long else 600
    set(value) {
        setTag(R.id.triggerDelayKey, value)
    }

/**
 * 跳转到系统应用详细设置界面
 */
fun Context.invokeSystemSetting() {
    try {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        // Starting only when an activity resolves avoids ActivityNotFoundException on devices that
        // have no such settings screen.
        if (packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(intent)
        }
    } catch (e: Exception) {
        Logger.e(Log.getStackTraceString(e))
    }
}


/**
 * 跳转到系统应用设置界面，此处可以设置是否打开通知
 */
fun Context.invokeSystemNotificationSetting() {
    try {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            // Before Android O the package and uid are passed under plain string keys rather than
            // the Settings extra constants.
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        startActivity(intent)
    } catch (e: Exception) {
        Logger.e(Log.getStackTraceString(e))
        // If the notification settings screen cannot be opened, the general app details screen is
        // tried instead.
        invokeSystemSetting()
    }
}


/**
 * 安装APK
 */
fun Context.install(downloadApkPath: String) {
    try {
        val installApkIntent: Intent?= getInstallApkIntent(
            this,
            downloadApkPath
        )
        // The install screen is launched only when at least one activity can handle the intent;
        // otherwise nothing happens.
        if (installApkIntent != null && packageManager.queryIntentActivities(installApkIntent,0).size>0) {
            startActivity(installApkIntent)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private fun getInstallApkIntent(
    context: Context,
    downloadApk: String
): Intent? {
    return try {
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets a non-Activity context, such as the application, start the installer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val file = File(downloadApk)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            intent.setDataAndType(
                FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file),
                "application/vnd.android.package-archive"
            )
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        intent
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}



/**
 * 尝试在设备上启动一个指定包名的应用程序
 *
 * 此函数扩展了`Context`类，提供一个method来启动另一个应用程序如果该应用程序已经安装在设备上
 * 同时允许传递参数给即将启动的应用程序
 *
 * @param packageName 要尝试启动的应用程序的包名
 * @param intentParams 传递给即将启动的应用程序的intent参数，可选
 * @param errorFunc 错误处理函数，当启动应用程序失败时调用
 */
fun Context.launchOtherApplication(
    packageName: String,
    intentParams: Bundle? = null,
    errorFunc: () -> (Unit)
) {
    try {
        packageManager?.getLaunchIntentForPackage(packageName)?.also {
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intentParams?.let { param ->
                it.putExtras(param)
            }
        }.also {
            startActivity(it)
        }
    } catch (e: Exception) {
        // Any exception thrown while launching is reported to errorFunc first, then its stack
        // trace is printed.
        errorFunc.invoke()
        e.printStackTrace()
    }
}


/**
 * 尝试使用手机浏览器启动一个URI
 *
 * 此函数扩展了`Uri`类，提供一个method来使用手机上的默认浏览器打开指定的URI
 * 如果找不到浏览器或无法打开URI，则调用`errorFunc`进行错误处理
 *
 * @param context Android上下文，用于启动intent
 * @param errorFunc 错误处理函数，当无法启动浏览器时调用
 */
fun Uri.launchByPhoneBrowser(context: Context, errorFunc: () -> Unit) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, this)
        // No NEW_TASK flag is set, so a non-Activity context makes startActivity throw; that case,
        // like a missing browser, ends in errorFunc.
        context.startActivity(intent)
    } catch (e: Exception) {
        errorFunc.invoke()
        e.printStackTrace()
    }
}

fun Context.launchApplication() {
    try {
        // This reopens this app through its own launcher intent; SINGLE_TOP reuses the top
        // instance rather than stacking a new one.
        packageManager?.getLaunchIntentForPackage(packageName)?.also {
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }.also {
            startActivity(it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 延迟执行并捕获异常
 */
fun View.safeBindingPostAction(
    delay: Long,
    block: () -> Unit
) {
    try {
        // The inner try is needed because block runs later on the view's message queue, outside
        // the outer try, which only covers posting it.
        postDelayed({
            try {
                block()
            } catch (e: Exception) {
                Logger.e("AppExtension safeBindingPostAction2 ${Log.getStackTraceString(e)}")
            }
        }, delay)
    } catch (e: Exception) {
        Logger.e("AppExtension safeBindingPostAction1 ${Log.getStackTraceString(e)}")
    }
}
