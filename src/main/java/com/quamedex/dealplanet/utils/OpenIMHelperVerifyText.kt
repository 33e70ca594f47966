/*
 * Passes the given map to Api.service.shuMeiVerify and returns whatever response comes back.
 */
package com.quamedex.dealplanet.utils

import com.quamedex.dealplanet.net.Api

private suspend fun verifyText(arr: HashMap<String, Any>) = Api.service.shuMeiVerify(arr)
