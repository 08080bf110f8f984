/*
 * Wraps a raw string as an IAnalyticsActionNames value that can be sent through a Parcel.
 * writeToParcel stores only name, and CREATOR rebuilds an instance from that one string, so the
 * string is the whole parcelled state.
 */
package com.torbevik.domain.interfaces

import android.os.Parcel
import android.os.Parcelable
import com.torbevik.domain.generated.IAnalyticsActionNames

class AnalyticsActionNameStub(var name: String) : IAnalyticsActionNames {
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

    class Creator : Parcelable.Creator<AnalyticsActionNameStub> {
        override fun createFromParcel(parcel: Parcel): AnalyticsActionNameStub {
            // If the parcel holds a null string here, `!!` throws NullPointerException instead of
            // building an instance.
            return AnalyticsActionNameStub(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnalyticsActionNameStub?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsActionNameStub> = Creator()
    }
}
