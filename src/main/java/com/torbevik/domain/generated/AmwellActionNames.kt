/*
 * Lists the analytics action identifiers for a visit flow covering state and pharmacy choice,
 * payment, service keys, coupons, consent, the waiting room and the ways a visit can end. Each
 * constant exposes a string value through IAnalyticsActionNames. Parcelling writes the constant
 * name and CREATOR reads it back with valueOf, so a value can change without affecting parcels,
 * but a constant name cannot.
 */
package com.torbevik.domain.generated

import android.os.Parcel
import android.os.Parcelable

enum class AmwellActionNames(override val value: String) : IAnalyticsActionNames, Parcelable {
    SELECT_STATE("select_state"),
    SEGMENT_ALL("segment_all"),
    SEGMENT_RETAIL("segment_retail"),
    SEGMENT_ORDER("segment_order"),
    SEGMENT_MAIL_ORDER("segment_mail_order"),
    BUTTON_UPDATE_PAYMENT("button_update_payment"),
    CLOSE_PHARMACY_EDIT("close_pharmacy_edit"),
    SUBMIT_SERVICE_KEY("submit_service_key"),
    SUCCESS_SUBMIT_SERVICE_KEY("success_submit_service_key"),
    FAILED_SUBMIT_SERVICE_KEY("failed_submit_service_key"),
    APPLY_COUPON("apply_coupon"),
    SELECT_SERVICE_LINE("select_service_line"),
    SUBMIT_HEIGHT_WEIGHT_DATA_ERROR("submit_height_weight_data_error"),
    PAYMENT_METHOD_UPDATED("payment_method_updated"),
    AMWELL_DIALOG_CREATE_UPDATE_PAYMENT("amwell_dialog_create_update_payment"),
    RADIO_BUTTON("radio_button"),
    CHECKBOX_SELECTED_MEDICAL_HISTORY("checkbox_selected_medical_history"),
    CHECKBOX_SELECTED_ACCEPT_ALL_LEGAL_TEXTS("checkbox_selected_accept_all_legal_texts"),
    PROVIDER_CELL_CLICKED("provider_cell_clicked"),
    CONSENT_CELL_CLICKED("consent_cell_clicked"),
    CONSENT_CELL_CLICKED_OPEN_URL("consent_cell_clicked_open_url"),
    /**
     * Reports only "confirm"; value and constant name need not match.
     */
    CONFIRM_BUTTON("confirm"),
    ON_SWITCH("on_switch"),
    SUCCESS_GO_ENTER_CODE("success_go_enter_code"),
    CONTINUE_CLICKED("continue_clicked"),
    NO_INSURER_CLICKED("no_insurer_clicked"),
    CELL_SELECT("cell_select"),
    CELL_SKIP("cell_skip"),
    CELL_REMOVE("cell_remove"),
    CELL_CLICKED("cell_clicked"),
    GO_ENTER_CODE("go_enter_code"),
    CHANGE_PLAN("change_plan"),
    /**
     * The value string is spelled differently from the constant name, so any lookup by value must
     * use the string exactly as written here.
     */
    WAITING_ROOM_PLACE_IN_LINE("waiting_root_place_in_line"),
    /**
     * The WR_ prefix appears only in the constant names; their values start with provider_ or
     * visit_.
     */
    WR_PROVIDER_DID_JOIN_VISIT("provider_did_join_visit"),
    WR_VISIT_DID_COMPLETE("visit_did_complete"),
    WR_VISIT_COMPLETE("visit_complete"),
    /**
     * Each visit-end value joins an upper-case prefix with a mixed-case reason such as
     * provider_Declined, so these strings are case sensitive and differ from the all-caps constant
     * names.
     */
    AMWELL_VISIT_END_PROVIDER_DECLINED("AMWELL_VISIT_END_provider_Declined"),
    AMWELL_VISIT_END_PROVIDER_DECLINED_AND_TRANSFER_DECLINED("AMWELL_VISIT_END_provider_Declined_And_Transfer_Declined"),
    AMWELL_VISIT_END_CONSUMER_CANCEL("AMWELL_VISIT_END_consumer_Cancel"),
    AMWELL_VISIT_END_CONSUMER_DISCONNECT("AMWELL_VISIT_END_consumer_Disconnect"),
    AMWELL_VISIT_END_PROVIDER_DISCONNECTED("AMWELL_VISIT_END_provider_Disconnected"),
    AMWELL_VISIT_END_PROVIDER_UNAVAILABLE("AMWELL_VISIT_END_provider_Unavailable"),
    AMWELL_VISIT_END_CONSUMER_ENDED("AMWELL_VISIT_END_consumer_Ended"),
    AMWELL_VISIT_END_PROVIDER_CANCEL("AMWELL_VISIT_END_provider_Cancel"),
    AMWELL_VISIT_END_PROVIDER_ENDED("AMWELL_VISIT_END_provider_Ended"),
    AMWELL_VISIT_END_VISIT_EXPIRED("AMWELL_VISIT_END_visit_Expired"),
    AMWELL_VISIT_END_UNKNOWN("AMWELL_VISIT_END_unknown");

    companion object CREATOR : Parcelable.Creator<AmwellActionNames> {
        override fun createFromParcel(parcel: Parcel): AmwellActionNames {
            // Reverses writeToParcel. A null string fails at !!, and a name not in this enum makes
            // valueOf throw IllegalArgumentException.
            return AmwellActionNames.valueOf(parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<AmwellActionNames?> {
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
