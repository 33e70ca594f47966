/*
 * Gson-mapped, serializable page of results; the item list is read from "data", "list" or
 * "result".
 */
package com.quamedex.dealplanet.net

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PageVO<T>(
    @SerializedName(value = "data", alternate = ["list", "result"]) val list: List<T>?,
    val count: Int?, val page: Int, val pageSize: Int?, val total: Int?
) : Serializable
