/*
 * Common envelope for JSON replies: status and message also accept code and msg keys, and status 0
 * means success.
 */
package com.quamedex.dealplanet.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApiResponse<T>(
    var data: T,
    @SerializedName(value = "status", alternate = ["code"])
    var status: Int,
    @SerializedName(value = "message", alternate = ["msg"])
    var message: String?
) :
    Serializable {
    val isSuccess: Boolean get() = status == 0
}
