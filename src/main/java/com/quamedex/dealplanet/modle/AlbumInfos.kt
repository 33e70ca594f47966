/*
 * Gson model grouping albums for one group, with optional title, user ids and entries; the id
 * fields also accept snake-case keys.
 */
package com.quamedex.dealplanet.modle

import com.google.gson.annotations.SerializedName

data class AlbumInfos(
    var title: String?,
    @SerializedName(value = "groupId", alternate = ["group_id"])
    var groupId: String,
    @SerializedName(value = "userId", alternate = ["user_id"])
    var userId: List<String>?,
    var content: MutableList<AlbumInfo>?,
    var isShow: Boolean
)
