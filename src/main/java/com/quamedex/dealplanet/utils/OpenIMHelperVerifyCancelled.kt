/*
 * Reports a cancelled verification as error code -1, using the cause's text; a null cause produces
 * "null".
 */
package com.quamedex.dealplanet.utils

import io.openim.android.sdk.listener.OnBase
import java.util.concurrent.CancellationException

private fun reportVerifyCancelled(callback: OnBase<String>, e: CancellationException) {
    callback.onError(-1, e.cause.toString())
}
