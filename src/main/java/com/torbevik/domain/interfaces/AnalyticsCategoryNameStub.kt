/*
 * Turns any string into an IAnalyticsCategoryNames value that can cross a Parcel. Only name is
 * written, and the nested Creator, exposed as CREATOR, reads that single string back to rebuild
 * the object.
 */
package com.torbevik.domain.interfaces

import android.os.Parcel
import android.os.Parcelable
import com.torbevik.domain.generated.IAnalyticsCategoryNames

class AnalyticsCategoryNameStub(var name: String) : IAnalyticsCategoryNames {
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

    class Creator : Parcelable.Creator<AnalyticsCategoryNameStub> {
        override fun createFromParcel(parcel: Parcel): AnalyticsCategoryNameStub {
            // `!!` throws NullPointerException when the parcel holds a null string at this
            // position.
            return AnalyticsCategoryNameStub(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnalyticsCategoryNameStub?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsCategoryNameStub> = Creator()
    }
}
