/*
 * Enumerates the analytics category names for the physician screens, covering the main view,
 * how-to, edit, two share steps, sharing with a contact, direct share and offline decisions. Each
 * category string is exposed through IAnalyticsCategoryNames.value, and each constant parcels as
 * its name.
 */
package com.torbevik.domain.generated

import android.os.Parcel
import android.os.Parcelable

enum class MyPhysicianCategoryNames(override val value: String) : IAnalyticsCategoryNames {
    MY_PHYSICIAN("my_physician"),
    MY_PHYSICIAN_HOW("my_physician_how"),
    MY_PHYSICIAN_EDIT("my_physician_edit"),
    MY_PHYSICIAN_SHARE_1("share_1"),
    MY_PHYSICIAN_SHARE_2("share_2"),
    MY_PHYSICIAN_SHARE_WITH_CONTACT("share_with_contact"),
    MY_PHYSICIAN_DIRECT_SHARE("direct_share"),
    /**
     * The value drops the constant's prefix, so this constant reports "offline_decisions", and
     * several share constants send short strings such as "share_1".
     */
    MY_PHYSICIAN_OFFLINE_DECISIONS_CATEGORY_NAME("offline_decisions");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    /**
     * Reads back the constant names written by writeToParcel. A name that matches no constant
     * makes valueOf throw IllegalArgumentException.
     */
    class Creator : Parcelable.Creator<MyPhysicianCategoryNames> {

        override fun createFromParcel(parcel: Parcel): MyPhysicianCategoryNames =
                valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<MyPhysicianCategoryNames?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MyPhysicianCategoryNames> = Creator()
    }
}
