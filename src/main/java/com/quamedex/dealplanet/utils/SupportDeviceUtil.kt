/*
 * On OPPO devices below Android 7.0, stops the runtime's finalizer watchdog daemon by reflection
 * so a slow finalize() does not end the process; elsewhere it does nothing.
 */
package com.quamedex.dealplanet.utils

import android.os.Build

//修复OPPO手机的一个奇D问题
object SupportDeviceUtil{
    /**
     * OPPO 如果遇到 java.lang.Object.finalize() 'finalize() timed out after 10 seconds' 这个报错,会导致应用闪退
     *  这里通过反射停止 FinalizerWatchdogDaemon
     */
    fun fixOppoTimeoutException() {
        //需要fix的手机 OPPO
        if (Build.BRAND.equals("oppo", true) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                // 低于android 7.0适用
                val clazz = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
                // stop() is taken from the superclass and invoked on the static INSTANCE, read
                // with field[null]; any failure is printed and ignored.
                val method = clazz.superclass?.getDeclaredMethod("stop")
                method?.isAccessible = true
                clazz.getDeclaredField("INSTANCE")
                    .apply {
                    isAccessible = true
                    }.let {field->
                        method?.invoke(field[null])
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
