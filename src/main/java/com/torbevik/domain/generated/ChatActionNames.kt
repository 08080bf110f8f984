/*
 * Holds the three chat-window analytics actions: button clicked, window minimized and close
 * button. Each one parcels as its constant name and is restored through CREATOR with valueOf.
 */
package com.torbevik.domain.generated

import android.os.Parcel
import android.os.Parcelable

enum class ChatActionNames(override val value: String) : IAnalyticsActionNames {
    CHAT_BUTTON_CLICKED("chat_button_clicked"),
    CHAT_WINDOW_MINIMIZED("chat_window_minimized"),
    CHAT_CLOSE_BUTTON("chat_close_button");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<ChatActionNames> {

        override fun createFromParcel(parcel: Parcel): ChatActionNames =
                valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ChatActionNames?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChatActionNames> = Creator()
    }
}
