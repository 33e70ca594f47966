/*
 * Carries an app update's version name and code, description, force-update flag and download URL,
 * and lets Android pass it between components as a Parcel.
 */
package com.quamedex.dealplanet.modle

import android.os.Parcel
import android.os.Parcelable

data class AppVersionVO(
    var app_version_name: String? = null,
    var app_version_code: Int? = 0,
    var description: String? = null,
    var update_force: Int? = 0,
    var url: String? = null
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; readValue with a cast keeps a null
     * Int as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(app_version_name)
        parcel.writeValue(app_version_code)
        parcel.writeString(description)
        parcel.writeValue(update_force)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AppVersionVO> {
        override fun createFromParcel(parcel: Parcel): AppVersionVO {
            return AppVersionVO(parcel)
        }

        override fun newArray(size: Int): Array<AppVersionVO?> {
            return arrayOfNulls(size)
        }
    }
}
