/*
 * Gson-mapped user record; the wealth level is read from either the wealthLevel or the
 * wealth_level_info key.
 */
package com.quamedex.dealplanet.vo

import com.google.gson.annotations.SerializedName

data class UserInfoVO(
    val is_followed: Int,
    val is_view_permission: Boolean,
    val userId: String,
    @SerializedName("wealthLevel", alternate = ["wealth_level_info"])
    val wealthLevel: WealthLevelInfo? = null,
)
