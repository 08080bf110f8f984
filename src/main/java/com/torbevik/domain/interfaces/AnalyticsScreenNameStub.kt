/*
 * Wraps a string as an IAnalyticsScreenNames value that can travel in a Parcel. writeToParcel
 * stores only name, and CREATOR's createFromParcel reads that one string back to build a new
 * instance.
 */
package com.torbevik.domain.interfaces

import android.os.Parcel
import android.os.Parcelable
import com.torbevik.domain.generated.IAnalyticsScreenNames

class AnalyticsScreenNameStub(var name: String) : IAnalyticsScreenNames {
    override val value: String

    init {
        value = name
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<AnalyticsScreenNameStub> {
        override fun createFromParcel(parcel: Parcel): AnalyticsScreenNameStub {
            // `!!` makes a null string read from the parcel throw NullPointerException.
            return AnalyticsScreenNameStub(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnalyticsScreenNameStub?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsScreenNameStub> = Creator()
    }
}
