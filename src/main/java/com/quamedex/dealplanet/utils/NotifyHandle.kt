/*
 * Parses a JSON string into an instance of clz by delegating to GsonHel.
 */
package com.quamedex.dealplanet.utils

import io.openim.android.ouicore.net.bage.GsonHel

object NotifyHandle {

    fun <T> handNotify(data: String?, clz: Class<T>): T {
        return GsonHel.fromJson(data, clz)
    }
}
