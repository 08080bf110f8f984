/*
 * Maps registration events to strings read through value: QR and barcode scans, manual serial
 * entry, email lookup, location permission and gender questions. The REGISTRATION_ part of each
 * constant name is not copied into its string, so REGISTRATION_SUCCESS returns reg_success.
 * @Parcelize relies on IAnalyticsActionNames being Parcelable.
 */
package com.torbevik.domain.generated

import kotlinx.parcelize.Parcelize

@Parcelize
enum class RegistrationActionNames(override val value: String) : IAnalyticsActionNames {
    /**
     * The four scan_qr_ outcomes are an empty scan, a code without a registration code, a found
     * organization and an invalid code. scan_qr_invalid_qr is a prefix of
     * scan_qr_invalid_qr_no_reg_code, so a startsWith check on the shorter one also matches the
     * longer.
     */
    REGISTRATION_SCAN_QR_EMPTY_VALUE("scan_qr_empty_value"),
    REGISTRATION_SCAN_QR_NO_REG_CODE("scan_qr_invalid_qr_no_reg_code"),
    REGISTRATION_SCAN_QR_ORGANIZATION_FOUND("scan_qr_organization_found"),
    REGISTRATION_SCAN_QR_INVALID_QR("scan_qr_invalid_qr"),
    REGISTRATION_SUCCESS("reg_success"),
    REGISTRATION_FAILED("reg_failed"),
    REGISTRATION_AMWELL("amwell_registration"),
    REGISTRATION_OPEN_ID_TYTO_FIRST("open_id_login_registration_tyto_first"),
    REGISTRATION_LAUNCH_EXTERNAL_URL("launch_external_url_registration"),
    REGISTRATION_SCAN_NOW("scan_now"),
    REGISTRATION_OTHER_IDENTIFICATION("other_identification"),
    /**
     * Two separate strings, enter_serial_number_manually and enter_serial_manually, so these two
     * constants stay distinguishable by value.
     */
    REGISTRATION_ENTER_SERIAL_NUMBER_MANUALLY("enter_serial_number_manually"),
    REGISTRATION_ENTER_SERIAL_MANUALLY("enter_serial_manually"),
    REGISTRATION_TRY_AGAIN("try_again"),
    REGISTRATION_SUPPORT("support"),
    REGISTRATION_GO_TO_SETTINGS("go_to_settings"),
    REGISTRATION_DONT_HAVE_CODE("dont_have_code"),
    REGISTRATION_WHAT_IS_REG_CODE("what_is_registration_code"),
    REGISTRATION_CONTINUE_SIGN_UP("continue_sign_up"),
    REGISTRATION_CANT_CONTINUE("cant_continue"),
    REGISTRATION_FAQ("FAQ"),
    REGISTRATION_LETS_GO("lets_go"),
    REGISTRATION_SCAN_QR("scan_qr_code"),
    REGISTRATION_SERIAL_REGEX_SUCCESS("serial_regex_success"),
    /**
     * The scan_barcode_ and manual_serial_ groups share the outcomes organization_found,
     * org_not_found, block_geo_flow, error and env_switch. Each group also has its own, such as
     * empty_response here, and invalid, not_found and request_err for manual entry.
     */
    REGISTRATION_SCAN_BARCODE_EMPTY_RESPONSE("scan_barcode_empty_response"),
    REGISTRATION_SCAN_BARCODE_ORGANIZATION_FOUND("scan_barcode_organization_found"),
    REGISTRATION_SCAN_BARCODE_SERIAL_NOT_FOUND("scan_barcode_serial_not_found"),
    REGISTRATION_SCAN_BARCODE_ORG_NOT_FOUND("scan_barcode_org_not_found"),
    REGISTRATION_SCAN_BARCODE_BLOCK_GEO_FLOW("scan_barcode_block_geo_flow"),
    REGISTRATION_SCAN_BARCODE_ERROR("scan_barcode_error"),
    REGISTRATION_SCAN_BARCODE_ENV_SWITCH("scan_barcode_env_switch"),
    REGISTRATION_SCAN_SERIAL_CAM_PERM_YES("scan_serial_cam_permissions_yes"),
    REGISTRATION_SCAN_SERIAL_CAM_PERM_NO("scan_serial_cam_permissions_no"),
    REGISTRATION_MANUAL_SERIAL_INVALID("manual_serial_invalid"),
    REGISTRATION_MANUAL_SERIAL_ENV_SWITCH("manual_serial_env_switch"),
    REGISTRATION_MANUAL_SERIAL_ORG_FOUND("manual_serial_organization_found"),
    REGISTRATION_MANUAL_SERIAL_NOT_FOUND("manual_serial_not_found"),
    REGISTRATION_MANUAL_SERIAL_ORG_NOT_FOUND("manual_serial_org_not_found"),
    REGISTRATION_MANUAL_SERIAL_BLOCK_GEO_FLOW("manual_serial_block_geo_flow"),
    REGISTRATION_MANUAL_SERIAL_ERROR("manual_serial_error"),
    REGISTRATION_KEYBOARD_GO_SUBMIT_CODE("keyboard_go_submit_code"),
    REGISTRATION_NO_CODE_GEO_BLOCKED("no_code_geo_blocked"),
    REGISTRATION_NO_CODE_CONTINUE_TO_GEO_FLOW("no_code_continue_to_geo_flow"),
    /**
     * These location_permission_ results are separate strings from PermissionActionNames' granted
     * and denied.
     */
    REGISTRATION_LOCATION_PERM_ALLOWED("location_permission_allowed"),
    REGISTRATION_LOCATION_PERM_DENIED("location_permission_denied"),
    REGISTRATION_LOCATION_PERM_UNDETERMINED("location_permission_undetermined"),
    REGISTRATION_LHO_TERMS("LHO_terms_of_use"),
    REGISTRATION_LOGIN_WITH_MY_CHART("login_with_my_chart"),
    /**
     * This manual_serial_ constant sits apart from its group. Declaration order sets ordinal and
     * values() order, so moving it changes both.
     */
    REGISTRATION_MANUAL_SERIAL_REQUEST_ERR("manual_serial_request_err"),
    REGISTRATION_EMAIL_ORGANIZATION_FOUND("email_organization_found"),
    REGISTRATION_EMAIL_ENV_SWITCH("email_env_switch"),
    /**
     * The name REGISTRATION_PATIENT does not mention gender, but its value is patient_gender;
     * REGISTRATION_GENDER gives reg_gender.
     */
    REGISTRATION_PATIENT("patient_gender"),
    REGISTRATION_GENDER("reg_gender"),
    /**
     * The four sex-at-birth values mix capitals, such as Sex_at_birth and
     * Patient_Sex_at_birth_checkbox, so exact case matters in any == comparison.
     */
    REGISTRATION_GENDER_SEX_AT_BIRTH("Sex_at_birth"),
    REGISTRATION_GENDER_SEX_AT_BIRTH_PATIENT("Patient_sex_at_birth"),
    REGISTRATION_GENDER_SEX_AT_BIRTH_CHECKBOX("Sex_at_birth_checkbox"),
    REGISTRATION_GENDER_SEX_AT_BIRTH_CHECKBOX_PATIENT("Patient_Sex_at_birth_checkbox"),
    /**
     * The trailing comma after the last entry is legal Kotlin, so new entries can be appended
     * directly after it.
     */
    REGISTRATION_EMAIL_ORGANIZATION_NOT_FOUND("email_org_not_found"),

}
