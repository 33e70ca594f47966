/*
 * Decides whether the screen has a notch by asking up to three device-specific sources in turn:
 * the HwNotchSizeUtil class and FtFeature.isFeatureSupport, both reached by reflection through the
 * context's class loader, and a package-manager system feature. Each probe swallows its failures
 * and then reports false, so on devices without these APIs the answer is no notch.
 * getNotchParameter reuses the same probes to pick a scale value, and nothing is cached, so every
 * call repeats the reflection.
 */
package com.quamedex.dealplanet.utils

import android.content.Context
import android.os.Build
import com.orhanobut.logger.Logger

/**
 * 刘海屏幕适配工具类
 */
object NotchUtils {


    const val VIVO_FILLET = 0x00000008
    /**
     *vivo FtFeature 刘海屏特性标识
     */
    const val VIVO_NOTCH = 0x00000020

    /**
     * 对外提供的判断是否刘海屏接口
     * @return boolean
     */
    fun isNotch(context: Context): Boolean {
        // Short-circuits on the first probe that reports true, in the order shown.
        return hasNotchAtHuawei(context) ||
                hasNotchAtVivo(context) ||
                hasNotchAtOPPO(context)
    }

    /**
     *华为 判断是否刘海屏
     */
    private fun hasNotchAtHuawei( context: Context): Boolean {
        var ret = false
        try {
            val classLoader = context
                .classLoader
            val HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("hasNotchInScreen")
            // The method is static, so the receiver passed to invoke is ignored; the result is
            // cast straight to Boolean.
            ret = get.invoke(HwNotchSizeUtil) as Boolean
        } catch (e: ClassNotFoundException) {
            Logger.d("hasNotchAtHuawei ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            Logger.d("hasNotchAtHuawei NoSuchMethodException")
        } catch (e: Exception) {
            Logger.d("hasNotchAtHuawei Exception")
        } catch (e: Throwable) {
        }
        return ret
    }

    /**
     *华为 获取刘海尺寸
     */
    fun getNotchSizeAtHuawei(context: Context): IntArray {
        val ret = intArrayOf(0, 0)
        try {
            val classLoader =context
                .classLoader
            val HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("getNotchSize")
            // On success the array from the reflected call is returned as is; any failure falls
            // through to the default {0, 0}.
            return get.invoke(HwNotchSizeUtil) as IntArray
        } catch (e: ClassNotFoundException) {
            Logger.d("getNotchSizeAtHuawei ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            Logger.d("getNotchSizeAtHuawei NoSuchMethodException")
        } catch (e: Exception) {
            Logger.d("getNotchSizeAtHuawei Exception")
        } catch (e: Throwable) {
        }
        return ret
    }

    /**
     *vivo 判断是否刘海屏
     */
    private fun hasNotchAtVivo( context: Context): Boolean {
        var ret = false
        // This model is answered false at once, without probing FtFeature.
        if (Build.MODEL.equals("V1911A", ignoreCase = true)) {
            return false
        }
        try {
            val classLoader = context
                .classLoader
            val FtFeature = classLoader.loadClass("android.util.FtFeature")
            val get = FtFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            ret = get.invoke(FtFeature, VIVO_NOTCH) as Boolean
        } catch (e: ClassNotFoundException) {
            Logger.d("hasNotchAtVivo ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            Logger.d("hasNotchAtVivo NoSuchMethodException")
        } catch (e: Exception) {
            Logger.d("hasNotchAtVivo Exception")
        } catch (e: Throwable) {
        }
        return ret
    }

    /**
     * oppo 判断是否刘海屏
     */
    private fun hasNotchAtOPPO( context: Context): Boolean {
        var ret = false
        try {
            ret = context.packageManager
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism")
        } catch (e: ClassNotFoundException) {
            Logger.d("hasNotchAtOPPO ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            Logger.d("hasNotchAtOPPO NoSuchMethodException")
        } catch (e: Exception) {
            Logger.d("hasNotchAtOPPO Exception")
        }
        return ret
    }

    /**
     * 获取刘海屏参数
     */
    fun getNotchParameter( context: Context): Float {
        // 1.2 when hasNotchAtHuawei is true, otherwise 1.3 if either other probe is true, else
        // 1.0; e.g. a device where only hasNotchAtVivo is true skips the first branch, fails the
        // else-if because !true is false, and keeps 1.3.
        var myPercentage = 1.3f
        if (hasNotchAtHuawei(context)) {
            myPercentage = 1.2f
        } else if (!hasNotchAtOPPO(context) && !hasNotchAtVivo(context)) {
            myPercentage = 1.0f
        }
        return myPercentage
    }

}
