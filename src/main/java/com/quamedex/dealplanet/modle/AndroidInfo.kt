/*
 * Data holder for Android alert settings and a launch target; priority defaults to 1 and style to
 * 0 when the constructor omits them.
 */
package com.quamedex.dealplanet.modle

data class AndroidInfo(
    var alert: String,
    var alert_type: Int,
    var alternate_alert: String,
    var alternate_title: String,
    var intent: IntentScam,
    var priority: Int = 1,
    var style: Int = 0,
    var title: String
)
