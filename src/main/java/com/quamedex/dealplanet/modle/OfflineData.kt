/*
 * Sender and target details; userId also reads from receiveId, and mutable groupType defaults to
 * 2.
 */
package com.quamedex.dealplanet.modle

import com.google.gson.annotations.SerializedName

data class OfflineData(
    @SerializedName("userId", alternate = ["receiveId"])
    val userId: String?,
    val groupId: String?,
    val showName: String,
    var groupType: Int = 2,
    val senderFaceUrl: String?
)
