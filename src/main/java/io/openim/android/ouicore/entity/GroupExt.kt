/*
 * Holds extra group attributes parsed by Gson, where each annotated property accepts either its
 * camelCase JSON key or the snake_case alternate.
 */
package io.openim.android.ouicore.entity

import com.google.gson.annotations.SerializedName

/**
 * Only isPublic and status have defaults, so Kotlin callers must pass every other property,
 * including a non-null unReadAtMsg list.
 */
data class GroupExt(
   @SerializedName(value = "groupType", alternate = ["group_type"]) var groupType: Int?, //群类型
   @SerializedName(value = "faceUrls", alternate = ["face_urls"]) var faceUrls: List<String>?, //群头像
   @SerializedName(value = "isPublic", alternate = ["is_public"]) var isPublic: Boolean = false, //是否完全公开 true/false
   @SerializedName(value = "isFlash", alternate = ["is_flash"]) var isFlash: Boolean?, //是否是flash的
   @SerializedName(value = "groupMemberStatus", alternate = ["group_member_status"]) var groupMemberStatus: Int?,//本人成员状态
   var unReadAtMsg: List<String>,
   var status:Int = 0,
)
