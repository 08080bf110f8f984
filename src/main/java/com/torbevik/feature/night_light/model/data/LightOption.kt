/*
 * Carries one selectable light choice between screens as a Parcelable: two drawable ids, list
 * position, selection flag, hue, saturation, mode and optional brightness. writeToParcel and
 * CREATOR.createFromParcel form a pair that must keep the same field order, because the parcel
 * stores values without names. getDefault supplies a placeholder choice.
 */
package com.torbevik.feature.night_light.model.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.torbevik.feature.night_light.managers.MbzLightMode

data class LightOption(
    var id: String,
    var position: Int,
    @DrawableRes var imageId: Int,
    @DrawableRes var circleImageId: Int,
    var selected: Boolean = false,
    val hue: Int = 0,
    val saturationWire: Int = 1000,
    val lightMode: MbzLightMode = MbzLightMode.COLOR,
    val brightness: Int?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(position)
        dest.writeInt(imageId)
        dest.writeInt(circleImageId)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(hue)
        dest.writeInt(saturationWire)
        // The mode is stored by its enum name. On reading, valueOf throws if the name matches no
        // MbzLightMode constant.
        dest.writeString(lightMode.name)
        // A nullable brightness is written as a 1/0 presence int, followed by the value only when
        // present. So null takes one int and 40 takes two, and the reader checks the marker before
        // reading a value.
        if (brightness != null) {
            dest.writeInt(1)
            dest.writeInt(brightness)
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        fun getDefault(@DrawableRes imagePlaceholder: Int = 0): LightOption {
            return LightOption(
                id = "light-1",
                position = -1,
                imageId = imagePlaceholder,
                circleImageId = imagePlaceholder,
                selected = false,
                hue = 0,
                saturationWire = 1000,
                lightMode = MbzLightMode.COLOR,
                brightness = null
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<LightOption> {
            override fun createFromParcel(parcel: Parcel) = LightOption(
                id = parcel.readString()!!,
                position = parcel.readInt(),
                imageId = parcel.readInt(),
                circleImageId = parcel.readInt(),
                selected = parcel.readInt() != 0,
                hue = parcel.readInt(),
                saturationWire = parcel.readInt(),
                lightMode = MbzLightMode.valueOf(parcel.readString()!!),
                brightness = if (parcel.readInt() != 0) parcel.readInt() else null
            )
            override fun newArray(size: Int) = arrayOfNulls<LightOption>(size)
        }
    }
}
