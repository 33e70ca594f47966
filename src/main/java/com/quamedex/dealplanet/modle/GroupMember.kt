/*
 * One group member; userId reads from userId or user_id, and isChecked is the only mutable field.
 */
package com.quamedex.dealplanet.modle

import com.google.gson.annotations.SerializedName

data class GroupMember(
    val avatar: String?,
    val gender: Int = 0,
    val id: String?,
    val nickname: String?,
    @SerializedName("userId", alternate = ["user_id"])
    val userId: String?,
    var isChecked: Boolean = false
)
