/*
 * Suspends on the shared Api service's shuMeiVerify call with the given map and returns its
 * wrapped SMVerifyResult.
 */
package com.quamedex.dealplanet.utils

import com.quamedex.dealplanet.modle.SMVerifyResult
import com.quamedex.dealplanet.net.Api
import com.quamedex.dealplanet.net.ApiResponse

import java.util.HashMap

internal suspend fun shuMeiVerify(hashMap: HashMap<String, Any>): ApiResponse<SMVerifyResult> {
    return Api.service.shuMeiVerify(hashMap)
}
