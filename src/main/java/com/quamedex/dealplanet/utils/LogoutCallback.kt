/*
 * Handles the logout result. A failure is only logged with its code, while a success is logged and
 * sent to Flutter as an EVENT_LOGOUT event with an empty payload.
 */
package com.quamedex.dealplanet.utils

import com.quamedex.dealplanet.flutter.FlutterEvent
import com.orhanobut.logger.Logger

import io.openim.android.sdk.listener.OnBase

import java.util.HashMap

class LogoutCallback : OnBase<String> {
    override fun onError(code: Int, error: String) {
        Logger.i("logout error:${error} code=$code;")
    }

    override fun onSuccess(data: String?) {
        Logger.i("logout success")
        FlutterEvent.sendToFlutterIM("EVENT_LOGOUT", HashMap<String, Any>())
    }
}
