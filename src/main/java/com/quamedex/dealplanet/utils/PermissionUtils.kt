/*
 * Checks whether the app may draw over other apps and opens a screen where the user can grant it,
 * choosing the check and the screen by API level and by which vendor ROM the device seems to run.
 * From API 23 only Flyme gets a vendor route; below 23 MIUI, Flyme, EMUI and OPPO are tried in
 * that order, and their checks call AppOpsManager.checkOp by reflection. Each request route exists
 * for an ActivityResultLauncher and for an Activity or Fragment with a request code. When a launch
 * throws, it falls back from the vendor screen to the platform overlay screen, then to main
 * Settings.
 */
package com.quamedex.dealplanet.utils

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object PermissionUtils {

    /**
     * 是否开启通知权限
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        // Only reads the current state; it never asks the user for anything.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 是否授予某个权限
     */
    fun isPermissionGranted(context: Context, manifestPermission: String): Boolean {
        // Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, gives false.
        return ContextCompat.checkSelfPermission(
            context,
            manifestPermission
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isMiui(): Boolean {
        // MIUI is detected only when getprop prints a non-empty value for this property; a null
        // result from getSystemProperty counts as empty here, so it means not MIUI.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
    }

    private fun isFlyme(): Boolean {
        // && binds tighter than ||, so a MEIZU manufacturer alone is enough even when
        // Build.DISPLAY is empty or lacks FLYME.
        return (!TextUtils.isEmpty(Build.DISPLAY)
                && Build.DISPLAY.uppercase(Locale.getDefault()).contains("FLYME")
                || Build.MANUFACTURER.uppercase(Locale.getDefault()).contains("MEIZU"))
    }

    fun isEmui(): Boolean {
        // Substring match on the upper-cased manufacturer, so "Huawei" and "HUAWEI" both match.
        return Build.MANUFACTURER.uppercase(Locale.getDefault()).contains("HUAWEI")
    }

    fun isOppo(): Boolean {
        return Build.MANUFACTURER.uppercase(Locale.getDefault()).contains("OPPO")
    }

    fun checkSystemOverlayPermission(context: Context): Boolean {
        // From API 23 every non-Flyme device uses Settings.canDrawOverlays, while Flyme uses the
        // reflective app-ops check.
        if (Build.VERSION.SDK_INT >= 23) {
            return if (isFlyme()) {
                meizuCheckPermission(context)
            } else {
                commonCheckPermission(context)
            }
        } else {
            // Order decides ties: a device matching several ROM tests is checked only by the first
            // match, MIUI before Flyme, EMUI and OPPO.
            if (isMiui()) return miuiCheckPermission(context)
            if (isFlyme()) return meizuCheckPermission(context)
            if (isEmui()) return emuiCheckPermission(context)
            if (isOppo()) return oppoCheckPermission(context)
        }
        // Below API 23 on any other ROM, no check is made and the permission is reported as
        // granted.
        return true
    }

    fun applySystemOverlayPermission(
        intentActivityResultLauncher: ActivityResultLauncher<Intent>,
        pkgName: String
    ) {
        // Same routing as checkSystemOverlayPermission, except that below API 23 an unrecognised
        // ROM still opens the common screen instead of doing nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            if (isFlyme()) {
                applyMeiZuPermission(intentActivityResultLauncher, pkgName)
            } else {
                applyCommonPermission(intentActivityResultLauncher, pkgName)
            }
        } else {
            if (isMiui()) applyMiUiPermission(intentActivityResultLauncher, pkgName)
            else if (isFlyme()) applyMeiZuPermission(
                intentActivityResultLauncher,
                pkgName
            )
            else if (isEmui()) applyEmuiPermission(intentActivityResultLauncher, pkgName)
            else if (isOppo()) applyOppoPermission(intentActivityResultLauncher, pkgName)
            else applyCommonPermission(intentActivityResultLauncher, pkgName)
        }
    }

    /**
     * Results come back through onActivityResult with requestCode; a target that is neither an
     * Activity nor a Fragment throws before any intent is built.
     */
    fun applySystemOverlayPermission(
        target: Any?,
        requestCode: Int
    ) {
        val pkgName: String = when (target) {
            is Activity -> {
                target.packageName
            }
            is Fragment -> {
                // requireContext throws if the Fragment is not attached.
                target.requireContext().packageName
            }
            else -> {
                throw IllegalArgumentException("apple overlay permission MUST in Activity or Fragment")
            }
        }

        if (Build.VERSION.SDK_INT >= 23) {
            if (isFlyme()) {
                applyMeiZuPermission(target, pkgName, requestCode)
            } else {
                applyCommonPermission(target, pkgName, requestCode)
            }
        } else {
            if (isMiui()) applyMiUiPermission(target, pkgName, requestCode)
            else if (isFlyme()) applyMeiZuPermission(
                target, pkgName, requestCode
            )
            else if (isEmui()) applyEmuiPermission(target, pkgName, requestCode)
            else if (isOppo()) applyOppoPermission(target, pkgName, requestCode)
            else applyCommonPermission(target, pkgName, requestCode)
        }
    }

    /**
     * A requestCode of 0 or more starts for a result and a negative one starts plainly; any other
     * target type starts nothing and throws nothing.
     */
    private fun startActivity(target: Any?, intent: Intent, requestCode: Int) {
        when (target) {
            is Activity -> {
                if (requestCode >= 0) {
                    target.startActivityForResult(intent, requestCode)

                } else {
                    target.startActivity(intent)
                }
            }
            is Fragment -> {
                if (requestCode >= 0) {
                    target.startActivityForResult(intent, requestCode)
                } else {
                    target.startActivity(intent)
                }
            }
        }
    }

    /**
     * 检测 悬浮窗( 浮屏 ) 权限是否开启
     */
    private fun miuiCheckPermission(context: Context): Boolean {
        return try {
            // Looks up checkOp on the manager's runtime class, while the other ROM checks use
            // AppOpsManager itself; getDeclaredMethod only finds methods declared on that exact
            // class.
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val clazz: Class<*> = manager.javaClass
            val method = clazz.getDeclaredMethod(
                "checkOp",
                *arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            )
            ((method.invoke(
                manager,
                24,
                Binder.getCallingUid(),
                context.packageName
            ) as Int) == AppOpsManager.MODE_ALLOWED)
        } catch (e: Exception) {
            // Any reflection or cast failure is reported as not granted.
            e.printStackTrace()
            false
        }
    }

    /**
     * 检测 悬浮窗( 浮屏 ) 权限是否开启
     */
    private fun meizuCheckPermission(context: Context): Boolean {
        return try {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // Same reflective checkOp call as the MIUI check, but resolved on
            // AppOpsManager::class.java.
            val clazz: Class<*> = AppOpsManager::class.java
            val method = clazz.getDeclaredMethod(
                "checkOp",
                *arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            )
            ((method.invoke(
                manager,
                24,
                Binder.getCallingUid(),
                context.packageName
            ) as Int) == AppOpsManager.MODE_ALLOWED)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Identical to meizuCheckPermission; kept as a separate entry for the EMUI branch.
     */
    private fun emuiCheckPermission(context: Context): Boolean {
        return try {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val clazz: Class<*> = AppOpsManager::class.java
            val method = clazz.getDeclaredMethod(
                "checkOp",
                *arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            )
            ((method.invoke(
                manager,
                24,
                Binder.getCallingUid(),
                context.packageName
            ) as Int) == AppOpsManager.MODE_ALLOWED)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Same logic again, written with returns inside try and catch.
     */
    private fun oppoCheckPermission(context: Context): Boolean {
        try {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val clazz: Class<*> = AppOpsManager::class.java
            val method = clazz.getDeclaredMethod(
                "checkOp",
                *arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            )
            return (method.invoke(
                manager,
                24,
                Binder.getCallingUid(),
                context.packageName
            ) as Int) == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    private fun commonCheckPermission(context: Context): Boolean {
        // Reached only from the API 23 branch, where this platform call exists.
        return Settings.canDrawOverlays(context)
    }

    /**
     * Tries two MIUI permission editor activities, then the app details page, then main Settings;
     * each step runs only when starting the previous one throws, for example when that activity is
     * not installed.
     */
    private fun applyMiUiPermission(
        target: Any?,
        pkgName: String,
        requestCode: Int
    ) {
        try {
            val localIntent =
                Intent("miui.intent.action.APP_PERM_EDITOR")
            localIntent.setClassName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            // The editor reads the target app from this extra.
            localIntent.putExtra("extra_pkgname", pkgName)
            localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(target, localIntent, requestCode)
        } catch (e: Exception) {
            try {
                val localIntent =
                    Intent("miui.intent.action.APP_PERM_EDITOR")
                localIntent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                )
                localIntent.putExtra("extra_pkgname", pkgName)
                localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(target, localIntent, requestCode)

            } catch (e1: Exception) {
                try {
                    //否则跳转到应用详情
                    val localIntent =
                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    // Builds the URI package:<pkgName>, which points app details at this app.
                    localIntent.data = Uri.fromParts("package", pkgName, null)
                    localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(target, localIntent, requestCode)
                } catch (e2: Exception) {
                    //如果所有的路都走不通，跳转到设置
                    try {
                        gotoSetting(target)
                    } catch (e3: Exception) {
                        gotoSetting(target)
                    }
                }

            }

        }
    }

    /**
     * Same fallback chain as the Activity/Fragment version; failures from launch move on to the
     * next screen.
     */
    private fun applyMiUiPermission(
        intentActivityResultLauncher: ActivityResultLauncher<Intent>,
        pkgName: String
    ) {
        try {
            val localIntent =
                Intent("miui.intent.action.APP_PERM_EDITOR")
            localIntent.setClassName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            localIntent.putExtra("extra_pkgname", pkgName)
            localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intentActivityResultLauncher.launch(localIntent)
        } catch (e: Exception) {
            try {
                val localIntent =
                    Intent("miui.intent.action.APP_PERM_EDITOR")
                localIntent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                )
                localIntent.putExtra("extra_pkgname", pkgName)
                localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intentActivityResultLauncher.launch(localIntent)

            } catch (e1: Exception) {
                try {
                    //否则跳转到应用详情
                    val localIntent =
                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    localIntent.data = Uri.fromParts("package", pkgName, null)
                    localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intentActivityResultLauncher.launch(localIntent)
                } catch (e2: Exception) {
                    //如果所有的路都走不通，跳转到设置
                    try {
                        gotoSetting(intentActivityResultLauncher)
                    } catch (e3: Exception) {
                        gotoSetting(intentActivityResultLauncher)
                    }
                }

            }

        }
    }

    private fun applyMeiZuPermission(
        target: Any?,
        pkgName: String,
        requestCode: Int
    ) {
        try {
            // Meizu security screen with the package in the packageName extra; if it cannot start,
            // the common overlay route is used.
            val localIntent = Intent("com.meizu.safe.security.SHOW_APPSEC")
            localIntent.putExtra("packageName", pkgName)
            localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(target, localIntent, requestCode)

        } catch (e: Exception) {
            applyCommonPermission(target, pkgName, requestCode)
        }
    }

    private fun applyMeiZuPermission(
        intentActivityResultLauncher: ActivityResultLauncher<Intent>,
        pkgName: String
    ) {
        try {
            val localIntent = Intent("com.meizu.safe.security.SHOW_APPSEC")
            localIntent.putExtra("packageName", pkgName)
            localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intentActivityResultLauncher.launch(localIntent)

        } catch (e: Exception) {
            applyCommonPermission(intentActivityResultLauncher, pkgName)
        }
    }

    private fun applyEmuiPermission(
        target: Any?,
        pkgName: String,
        requestCode: Int
    ) {
        try {
            // The EMUI screen is an explicit component with no package extra, so pkgName is used
            // only by the fallback.
            val localIntent = Intent()
            localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            localIntent.setClassName(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"
            )
            startActivity(target, localIntent, requestCode)
        } catch (e: Exception) {
            applyCommonPermission(target, pkgName, requestCode)
        }
    }

    private fun applyEmuiPermission(
        intentActivityResultLauncher: ActivityResultLauncher<Intent>,
        pkgName: String
    ) {
        try {
            val localIntent = Intent()
            localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            localIntent.setClassName(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"
            )
            intentActivityResultLauncher.launch(localIntent)
        } catch (e: Exception) {
            applyCommonPermission(intentActivityResultLauncher, pkgName)
        }
    }

    private fun applyOppoPermission(
        target: Any?,
        pkgName: String,
        requestCode: Int
    ) {
        try {
            // The OPPO floating-window list is also an explicit component; pkgName matters only in
            // the fallback.
            val localIntent = Intent()
            localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            localIntent.setClassName(
                "com.coloros.safecenter",
                "com.coloros.safecenter.sysfloatwindow" +
                        ".FloatWindowListActivity"
            )
            startActivity(target, localIntent, requestCode)
        } catch (e: Exception) {
            applyCommonPermission(target, pkgName, requestCode)
        }
    }

    private fun applyOppoPermission(
        intentActivityResultLauncher: ActivityResultLauncher<Intent>,
        pkgName: String
    ) {
        try {
            val localIntent = Intent()
            localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            localIntent.setClassName(
                "com.coloros.safecenter",
                "com.coloros.safecenter.sysfloatwindow" +
                        ".FloatWindowListActivity"
            )
            intentActivityResultLauncher.launch(localIntent)
        } catch (e: Exception) {
            applyCommonPermission(intentActivityResultLauncher, pkgName)
        }
    }


    /**
     * 通用 管理权限申请
     */
    private fun applyCommonPermission(
        target: Any?,
        pkgName: String,
        requestCode: Int
    ) {
        // From API 23 opens the overlay setting for this app, e.g. pkgName com.example gives data
        // package:com.example; below 23 that action does not exist, so main Settings opens
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                val intent =
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:$pkgName")
                startActivity(target, intent, requestCode)
            } catch (e: Exception) {
                gotoSetting(target)
            }
        } else {
            gotoSetting(target)
        }
    }

    /**
     * 通用 管理权限申请
     */
    private fun applyCommonPermission(
        activityResultLauncher: ActivityResultLauncher<Intent>,
        pkgName: String
    ) {
        // Launcher version of the same choice; the launcher's callback receives whichever screen
        // returns.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                val intent =
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:$pkgName")
                activityResultLauncher.launch(intent)
            } catch (e: Exception) {
                gotoSetting(activityResultLauncher)
            }
        } else {
            gotoSetting(activityResultLauncher)
        }
    }

    private fun gotoSetting(target: Any?) {
        val intent = Intent(Settings.ACTION_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code -1 makes startActivity start plainly, so opening Settings never reports a
        // result even when the caller passed a request code.
        startActivity(target, intent, -1)
    }

    private fun gotoSetting(activityResultLauncher: ActivityResultLauncher<Intent>) {
        // Unlike the Activity/Fragment version, the launcher delivers a result callback for the
        // Settings screen too.
        activityResultLauncher.launch(
            Intent(Settings.ACTION_SETTINGS)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    // 通过 getprop 读取系统属性
    private fun getSystemProperty(propName: String): String? {
        var line: String
        var input: BufferedReader? = null
        try {
            // Runs the getprop command and reads the first line of its output, which is the
            // property value or an empty line when it is unset.
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(
                InputStreamReader(p.inputStream), 1024
            )
            line = input.readLine()
            input.close()
        } catch (ex: IOException) {
            // Only an IOException from starting the command or reading gives null.
            return null
        } finally {
            // The reader is closed again on every path; errors while closing are printed and not
            // thrown.
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return line
    }

    /**
     * Opens this app's details page in system settings, where notification settings can be
     * reached.
     */
    fun gotoSetNotification(mContext: Context) {
        val intent =
            Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(
                    Uri.fromParts(
                        "package", mContext.packageName, null
                    )
                )
        // Nothing starts when no activity resolves the intent, so the call silently does nothing
        // on such devices.
        if (mContext.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) !=
            null
        ) {
            try {
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
                // application context.
                mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
