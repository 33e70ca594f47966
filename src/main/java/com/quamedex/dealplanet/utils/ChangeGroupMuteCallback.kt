/*
 * Receives the result of a group mute change and ignores both success and failure.
 */
package com.quamedex.dealplanet.utils

import io.openim.android.sdk.listener.OnBase

class ChangeGroupMuteCallback : OnBase<String> {
    override fun onError(code: Int, error: String) {
    }

    override fun onSuccess(data: String?) {
    }
}
