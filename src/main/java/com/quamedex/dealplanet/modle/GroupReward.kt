/*
 * Reward data read by Gson; each field takes a camelCase key or a snake_case alternate, such as
 * show_first_into_icon.
 */
package com.quamedex.dealplanet.modle

import com.google.gson.annotations.SerializedName

data class GroupReward(
    @SerializedName("flowerNum", alternate = ["flower_num"])
    val flowerNum: Int?,
    @SerializedName("showFirst", alternate = ["show_first_into_icon"])
    val showFirst: Boolean? = false,
    @SerializedName("starCoin", alternate = ["star_coin"])
    val starCoin: String?
)
