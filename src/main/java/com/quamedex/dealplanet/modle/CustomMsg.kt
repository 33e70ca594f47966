/*
 * Holds a custom message read by Gson, where each field accepts a camelCase key or a snake_case
 * alternate.
 */
package com.quamedex.dealplanet.modle

import com.google.gson.annotations.SerializedName

data class CustomMsg(
    @SerializedName("data", alternate = ["content"])
    val data: String,
    @SerializedName("customType", alternate = ["object_type"])
    val customType: Int,
    @SerializedName("isShowRedCount", alternate = ["is_count"])
    val isShowRedCount: Boolean = false //是否显示红点气泡
)
