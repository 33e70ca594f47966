/*
 * Offline payload; data also reads from content, and notifyType from notify_type.
 */
package com.quamedex.dealplanet.modle

import com.google.gson.annotations.SerializedName

data class OfflineBean(
    @SerializedName("data", alternate = ["content"])
    val data: String,
    @SerializedName("notifyType", alternate = ["notify_type"])
    val notifyType: Int = 0
)
