/*
 * A stateless singleton that can be passed wherever a handler for a CusMsgCall API response is
 * needed.
 */
package com.quamedex.dealplanet.rtc.page

import com.quamedex.dealplanet.modle.CusMsgCall
import com.quamedex.dealplanet.net.ApiResponse

object CancelRoomCallback : (ApiResponse<CusMsgCall>) -> Unit {
    // The cancel response is ignored.
    override fun invoke(response: ApiResponse<CusMsgCall>) {

    }
}
