/*
 * Maps each profile field edit to a string read through value. The enum is Parcelable through
 * IAnalyticsActionNames, as @Parcelize requires.
 */
package com.torbevik.domain.generated

import kotlinx.parcelize.Parcelize

@Parcelize
enum class ProfileActionNames(override val value: String) : IAnalyticsActionNames {
    EDIT_ZIP_CODE("edit_zip_code"),
    EDIT_PHYSICAL_ADDRESS("edit_physical_address"),
    EDIT_PHARMACY_BUTTON("edit_Pharmacy_button"),
    EDIT_STATE_BUTTON("edit_state_button"),
    EDIT_USERNAME("edit_username"),
    EDIT_FULL_NAME("edit_full_name"),
    EDIT_PHONE_NUMBER("edit_phone_number"),
    EDIT_EMAIL("edit_email"),
    EDIT_GENDER("edit_gender"),
    EDIT_SEX_AT_BIRTH("edit_sex_assigned_at_birth"),
    EDIT_ORGANIZATION_CODE("edit_organization_code"),
    /**
     * SET_PASSWORD still gets the edit_ prefix, as edit_set_password, and value returns that
     * string, not the constant name.
     */
    SET_PASSWORD("edit_set_password"),
    EDIT_STATE("edit_state"),
    EDIT_BIRTH_DATE("edit_birth_date"),
    EDIT_VISIT_CONSENT_CONTACT("edit_visit_consent_contact"),
    EDIT_CUSTOM_FIELD("edit_custom_field"),
    /**
     * This value and EDIT_PHARMACY_BUTTON's keep mixed case, so exact-case comparisons must match
     * them letter for letter.
     */
    SHOW_AMWELL_SUPPORT_MESSAGE("edit_show_Amwell_Support_Message"),
    EDIT_PATIENT_ID("edit_patient_id"),
    EDIT_DETAILS("edit_details")
}
