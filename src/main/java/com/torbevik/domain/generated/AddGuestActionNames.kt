/*
 * Lists the analytics action identifiers for adding a guest participant, each with a lower-case
 * value string, and parcels a constant by its name so that CREATOR can rebuild it with valueOf.
 */
package com.torbevik.domain.generated

import android.os.Parcel
import android.os.Parcelable

enum class AddGuestActionNames(override val value: String) : IAnalyticsActionNames, Parcelable {
    CHOOSE_INVITATION_ROLE("choose_invitation_role"),
    CHOOSE_CONTACT_METHOD("choose_contact_method"),
    DIALER_BUTTON("dialer_button"),
    DIALER_HIDE("dialer_hide"),
    OPEN_DIALER("open_dialer"),
    ADD_PARTICIPANT("add_participant");

    companion object CREATOR : Parcelable.Creator<AddGuestActionNames> {
        override fun createFromParcel(parcel: Parcel): AddGuestActionNames {
            // Throws if the parcel holds null or a name not declared in this enum.
            return AddGuestActionNames.valueOf(parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<AddGuestActionNames?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }
}
