/*
 * Holds the RTC application id as a compile-time constant for the call engine.
 */
package com.quamedex.dealplanet.rtc

object RTCConstants {
    const val APPID = "YOUR_RTC_APP_ID"
}
