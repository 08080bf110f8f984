/*
 * Enumerates analytics action names for a checkup session. These cover placing the device,
 * attaching or removing an otoscope, stethoscope, headphones or add-on, the exam type chosen, and
 * checking or unchecking. Each constant exposes its event string through value and parcels as its
 * name.
 */
package com.torbevik.domain.generated

import android.os.Parcel
import android.os.Parcelable

/**
 * Most values repeat the constant name exactly, but CHECKUP and UN_CHECKUP send "Checkup" and
 * "Un_Checkup". Code must therefore not assume that name and value are interchangeable.
 */
enum class CheckupActionNames(override val value: String) : IAnalyticsActionNames {
    REF_HOME_WITH_RC("REF_HOME_with_RC"),
    REFLECTION_HOME("REFLECTION_HOME"),
    REF_CHARGING_WITH_RC("REF_CHARGING_with_RC"),
    REFLECTION_CHARGING("REFLECTION_CHARGING"),
    CONNECT_OTOSCOPE("CONNECT_OTOSCOPE"),
    REMOVE_OTOSCOPE("REMOVE_OTOSCOPE"),
    CONNECT_STETHOSCOPE("CONNECT_STETHOSCOPE"),
    REMOVE_STETHOSCOPE("REMOVE_STETHOSCOPE"),
    CONNECT_HEADPHONES("CONNECT_HEADPHONES"),
    REMOVE_ADDON("REMOVE_ADDON"),
    LUNGS("LUNGS"),
    HEART("HEART"),
    HEART_RATE("HEART_RATE"),
    TEMPERATURE("TEMPERATURE"),
    EAR("EAR"),
    SKIN("SKIN"),
    THROAT("THROAT"),
    VIDEO("VIDEO"),
    AUDIO("AUDIO"),
    OXIMETER("OXIMETER"),
    UNKNOWN_TYPE("UNKNOWN_TYPE"),
    CHECKUP("Checkup"),
    UN_CHECKUP("Un_Checkup");

    override fun describeContents(): Int = 0

    /**
     * A parcel carrying "CHECKUP" is read back as CHECKUP by the Creator, while the string
     * "Checkup" would make valueOf throw.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<CheckupActionNames> {

        override fun createFromParcel(parcel: Parcel): CheckupActionNames =
                valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<CheckupActionNames?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckupActionNames> = Creator()
    }
}
