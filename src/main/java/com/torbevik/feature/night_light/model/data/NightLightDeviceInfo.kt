/*
 * Carries a device's name, MAC, type, logo int and connected/selected flags as a Parcelable.
 * writeToParcel writes the fields in constructor order, with booleans as 1/0 ints, and
 * createFromParcel reads them back by position in that same order.
 */
package com.torbevik.feature.night_light.model.data

import android.os.Parcel
import android.os.Parcelable

data class NightLightDeviceInfo(
    var name: String,
    var mac: String,
    var type : String,
    var logo : Int,
    var connected: Boolean,
    var selected: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(mac)
        parcel.writeString(type)
        parcel.writeInt(logo)
        parcel.writeInt(if (connected) 1 else 0)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field the
     * framework requires.
     */
    companion object CREATOR : Parcelable.Creator<NightLightDeviceInfo> {
        override fun createFromParcel(parcel: Parcel): NightLightDeviceInfo {
            return NightLightDeviceInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NightLightDeviceInfo?> = arrayOfNulls(size)
    }
}
