/*
 * Identifies which profile field a row shows; only PASSWORD changes rendering in
 * ProfilePreviewCell, which masks its value with asterisks.
 */
package com.torbevik.ui.registration.preview.cell

enum class ProfilePreviewItemType {
    USERNAME,
    NAME,
    PHONE,
    EMAIL,
    BIRTHDAY,
    VISIT_CONSENT_CONTACT_DETAILS_PHONE,
    VISIT_CONSENT_CONTACT_DETAILS_EMAIL,
    GENDER,
    ORGANIZATION_CODE,
    EXTERNAL_ID,
    LOCATION,
    PASSWORD,
    STATE,
    CUSTOM_FIELD,
    ZIP_CODE,
    ADDRESS_ONE,
    ADDRESS_TWO,
    CITY,
    SEX_AT_BIRTH,
    ETHNICITY
}
