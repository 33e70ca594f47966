/*
 * Gson model of an upload response: status code, message and result string.
 */
package com.quamedex.dealplanet.modle

data class UploadBean(
    val code: Int? = 0,
    val msg: String? = "",
    val result: String? = ""
)
