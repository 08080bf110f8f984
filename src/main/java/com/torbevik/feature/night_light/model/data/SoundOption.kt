/*
 * Holds one selectable sound (id, name, image id and selection flag) and flattens it into an
 * Android Parcel. writeToParcel and Creator.createFromParcel must use the same field order,
 * because the Parcel carries no field names.
 */
package com.torbevik.feature.night_light.model.data

import android.os.Parcel
import android.os.Parcelable

data class SoundOption(
    var id: Int,
    var name: String,
    var imageId: Int,
    var selected: Boolean = false
) : Parcelable {

    /* ---------------------- Parcel write ---------------------- */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // These are read back in this order: id, name, imageId, selected.
        dest.writeInt(id)
        // Reading uses !!, so a null name in the Parcel throws on restore.
        dest.writeString(name)
        dest.writeInt(imageId)
        dest.writeInt(if (selected) 1 else 0) // 0 = false, 1 = true
    }

    /* ---------------------- Contents description ---------------------- */
    override fun describeContents(): Int = 0

    /* ---------------------- CREATOR ---------------------- */
    class Creator : Parcelable.Creator<SoundOption> {

        /** Reconstructs a [SoundOption] from a Parcel. */
        override fun createFromParcel(parcel: Parcel): SoundOption =
            SoundOption(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                imageId = parcel.readInt(),
                selected = parcel.readInt() != 0
            )

        /** Creates typed arrays of [SoundOption]. */
        override fun newArray(size: Int): Array<SoundOption?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoundOption> = Creator()
    }
}
