/*
 * Parcelable holder for the message identifier, event code and title of a tapped notification.
 * source derives the admin or default analytics source from the event code and has no backing
 * field, so it is neither parcelled nor included in the Gson JSON built by MessagingService.
 */
package com.torbevik.firebase

import android.os.Parcel
import android.os.Parcelable

data class NotificationClickReportPayload(
    val messageIdentifier: String?,
    val eventCode: String?,
    val title: String?
) : Parcelable {
    val source: String
        get() = if (eventCode == "ADMIN_NOTIFICATION") {
            "TytoAdmin"
        } else {
            "Tyto"
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in a fixed order that createFromParcel must read back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageIdentifier)
        parcel.writeString(eventCode)
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationClickReportPayload> =
            object : Parcelable.Creator<NotificationClickReportPayload> {
                override fun createFromParcel(parcel: Parcel): NotificationClickReportPayload = NotificationClickReportPayload(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )

                override fun newArray(size: Int): Array<NotificationClickReportPayload?> = arrayOfNulls(size)
            }
    }
}
