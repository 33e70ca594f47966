/*
 * Gson model of one album: a numeric type, read from either key spelling, and its image strings.
 */
package com.quamedex.dealplanet.modle

import com.google.gson.annotations.SerializedName

data class AlbumInfo(
    @SerializedName(value = "albumType", alternate = ["album_type"])
    var albumType: Int,
    var imgs: ArrayList<String>
)
