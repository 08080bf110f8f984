/*
 * Lists the analytics action names for opening and closing an audio output selection menu and for
 * picking a device in it, with each event string exposed through value. A constant is parceled as
 * its name and restored with valueOf by the nested Creator, so EARPIECE travels as "EARPIECE" even
 * though it reports "Select_PHONE".
 */
package com.torbevik.domain.generated

import android.os.Parcel
import android.os.Parcelable

enum class AudioDevicesSelectionMenuActionNames(override val value: String) : IAnalyticsActionNames {
    OPEN_SELECTION_MENU("Open_selection_menu"),
    CLOSE_SELECTION_MENU("Close_selection_menu"),
    SPEAKER("Select_SPEAKER"),
    HEADSET("Select_HEADSET"),
    EARPIECE("Select_PHONE"),
    BLUETOOTH_SCO("Select_BLUETOOTH");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<AudioDevicesSelectionMenuActionNames> {

        override fun createFromParcel(parcel: Parcel): AudioDevicesSelectionMenuActionNames =
                valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<AudioDevicesSelectionMenuActionNames?> =
                arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AudioDevicesSelectionMenuActionNames> = Creator()
    }
}
