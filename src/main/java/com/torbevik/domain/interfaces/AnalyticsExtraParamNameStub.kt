/*
 * Holds an arbitrary string as an IAnalyticsExtraParamNames key that is also Parcelable. Writing
 * the object stores just name, and the Creator published as CREATOR rebuilds it from that single
 * string.
 */
package com.torbevik.domain.interfaces

import android.os.Parcel
import android.os.Parcelable
import com.torbevik.domain.generated.IAnalyticsExtraParamNames

class AnalyticsExtraParamNameStub(var name: String) : IAnalyticsExtraParamNames {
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

    class Creator : Parcelable.Creator<AnalyticsExtraParamNameStub> {
        override fun createFromParcel(parcel: Parcel): AnalyticsExtraParamNameStub {
            // A null string in the parcel makes `!!` throw NullPointerException.
            return AnalyticsExtraParamNameStub(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnalyticsExtraParamNameStub?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsExtraParamNameStub> = Creator()
    }
}
