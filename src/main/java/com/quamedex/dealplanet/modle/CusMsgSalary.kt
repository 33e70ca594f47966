/*
 * Holds a salary message that Gson fills from either camelCase or snake_case JSON keys into the
 * same properties.
 */
package com.quamedex.dealplanet.modle

import com.google.gson.annotations.SerializedName

data class CusMsgSalary(
    var id: String?,
    @SerializedName(value = "salaryId", alternate = ["salary_id"])
    var salaryId: Int = 0,
    @SerializedName(value = "customType", alternate = ["object_type"])
    var customType: Int = 0,
    @SerializedName(value = "planetId", alternate = ["celestial_id"])
    var planetId: String?,
    @SerializedName(value = "planetImg", alternate = ["celestial_img"])
    var planetImg: String?,
    @SerializedName(value = "planetTitle", alternate = ["celestial_title"])
    var planetTitle: String?,
    @SerializedName(value = "month", alternate = ["pay_month"])
    var month: String?,
    var content: String?
)
