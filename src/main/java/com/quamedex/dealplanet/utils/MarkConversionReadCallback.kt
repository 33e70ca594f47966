/*
 * Receives the result of marking a conversation read and ignores it.
 */
package com.quamedex.dealplanet.utils

import io.openim.android.sdk.listener.OnBase

class MarkConversionReadCallback : OnBase<String> {
    override fun onError(code: Int, error: String?) {
    }

    override fun onSuccess(data: String?) {
    }
}
