/*
 * Groups an alert string with the per-platform AndroidInfo and IosInfo settings.
 */
package com.quamedex.dealplanet.modle

data class NotificationInfo(
    var alert: String,
    var android: AndroidInfo,
    var ios: IosInfo
)
