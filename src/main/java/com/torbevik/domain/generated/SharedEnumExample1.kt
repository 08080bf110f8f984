/*
 * Analytics action enum with the same name-based parcel round trip as the other shared enum:
 * writeToParcel writes the name, and Creator reads it back with valueOf.
 */
package com.torbevik.domain.generated

import android.os.Parcel
import android.os.Parcelable

enum class SharedEnumExample1(override val value: String): Parcelable, IAnalyticsActionNames {
    ONE("one"),
    TWO("two"),
    THREE("three");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharedEnumExample1> = Creator()
    }

    class Creator : Parcelable.Creator<SharedEnumExample1> {
        override fun createFromParcel(parcel: Parcel): SharedEnumExample1 {
            // Throws when the string is null or is not one of ONE, TWO or THREE.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SharedEnumExample1?> {
            return arrayOfNulls(size)
        }
    }


}
