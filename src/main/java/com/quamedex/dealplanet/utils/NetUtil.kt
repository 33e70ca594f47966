package com.quamedex.dealplanet.utils

import android.content.Context
import android.net.ConnectivityManager

object NetUtil {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.isConnected == true
    }

    /** True when a proxy host and port are set (e.g. a Wi-Fi proxy). */
    @JvmStatic
    fun isWifiProxy(): Boolean {
        val host = System.getProperty("http.proxyHost")
        val port = System.getProperty("http.proxyPort")?.toIntOrNull() ?: -1
        return !host.isNullOrEmpty() && port != -1
    }
}
