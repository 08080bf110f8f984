/*
 * Enum of analytics action values made parcelable. writeToParcel stores the constant's name rather
 * than its value, and Creator restores the same constant with valueOf.
 */
package com.torbevik.domain.generated

import android.os.Parcel
import android.os.Parcelable

enum class SharedEnumExample(override val value: String): Parcelable, IAnalyticsActionNames {
    NEXT("next"),
    BACK("back"),
    SKIP("skip"),
    Ok("Ok"),
    YES("yes"),
    NO("no"),
    CONTINUE("continue");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharedEnumExample> = Creator()
    }

    class Creator : Parcelable.Creator<SharedEnumExample> {
        override fun createFromParcel(parcel: Parcel): SharedEnumExample {
            // A null string throws at the !!. Any string that is not a constant name, such as the
            // value "next", makes valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SharedEnumExample?> {
            return arrayOfNulls(size)
        }
    }


}
