/*
 * Passes the event's id and both maps unchanged to TalkingDataSDK.onEvent.
 */
package com.quamedex.dealplanet.utils

import android.content.Context
import com.tendcloud.tenddata.TalkingDataSDK

fun TalkDataEvent.sendTalkDataEvent(context: Context) {
    TalkingDataSDK.onEvent(context, eventId, parameters, eventValue)
}
