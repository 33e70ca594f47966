/*
 * Forwards a failed verification response to the callback as error code 0, passing along the
 * response's message.
 */
package com.quamedex.dealplanet.utils

import com.quamedex.dealplanet.modle.SMVerifyResult
import com.quamedex.dealplanet.net.ApiResponse
import io.openim.android.sdk.listener.OnBase

private fun reportVerifyError(callback: OnBase<String?>, res: ApiResponse<SMVerifyResult>) {
    callback.onError(0, res.message)
}
