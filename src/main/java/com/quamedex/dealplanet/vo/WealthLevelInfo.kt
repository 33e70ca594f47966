/*
 * Gson-mapped wealth level with two image URLs; each field is read from its camelCase name or from
 * its snake_case alternate key.
 */
package com.quamedex.dealplanet.vo

import com.google.gson.annotations.SerializedName

data class WealthLevelInfo(
    @SerializedName("wealthLevel", alternate = ["wealth_level"])
    val wealthLevel: Int? = 0,

    @SerializedName("levelUrl", alternate = ["level_url"])
    val levelUrl: String? = "",

    @SerializedName("wealthLevelUrl", alternate = ["wealth_level_url"])
    val wealthLevelUrl: String? = "",
)
