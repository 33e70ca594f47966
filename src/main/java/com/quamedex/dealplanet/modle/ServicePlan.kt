/*
 * Gson model of a service plan and its owning user, reading the owner id from either userId or
 * user_id.
 */
package com.quamedex.dealplanet.modle

import com.google.gson.annotations.SerializedName

data class ServicePlan(
    var id: Int,
    @SerializedName(alternate = ["user_id"], value = "userId")
    var userId: String?,
    var name: String?,
    var content: String?,
    var images: List<String>?,
    var price: String?,
    var times: String?,
    var user: User?
)
