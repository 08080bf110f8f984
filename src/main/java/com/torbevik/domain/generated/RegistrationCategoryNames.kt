/*
 * Gives sign-up categories fixed strings read through the value property of
 * IAnalyticsCategoryNames rather than the action-name interface. @Parcelize needs that interface
 * to be Parcelable. Most values end in _UA, and their capitalisation follows no single rule.
 */
package com.torbevik.domain.generated

import kotlinx.parcelize.Parcelize

@Parcelize
enum class RegistrationCategoryNames(override val value: String) : IAnalyticsCategoryNames {
    SIGNUP_GET_STARTED_UA("Signup_Get_Started_UA"),
    SIGNUP_USERNAME_UA("Signup_Username_UA"),
    SIGNUP_FULL_NAME_UA("Signup_Full_Name_UA"),
    SIGNUP_WELCOME_TO_ORG_UA("Signup_Welcome_to_Org_UA"),
    SIGNUP_TERMS_UA("Signup_terms_UA"),
    /**
     * The one _UA entry written all in lower case, ending in _ua. Its value leaves out the name's
     * PROGRAM, and a case-sensitive match on _UA misses it.
     */
    HOME_MONITORING_PROGRAM_CONSENT_UA("home_monitoring_consent_ua"),
    SIGNUP_DATA_VALIDATION_UA("Signup_data_validation_UA"),
    SIGNUP_INSURANCE_UA("Signup_insurance_UA"),
    SIGNUP_LOCATION_UA("Signup_location_UA"),
    SIGNUP_PHONE_NUMBER_UA("Signup_phone_number_UA"),
    SIGNUP_EMAIL_UA("Signup_email_UA"),
    SIGNUP_ORG_CODE_Q_UA("Signup_org_code_Q_UA"),
    SIGNUP_ENTER_ORG_CODE_UA("Signup_enter_org_code_UA"),
    SIGNUP_SET_PASSWORD_UA("Signup_set_password_UA"),
    SIGNUP_BIRTH_DATE_UA("Signup_birth_date_UA"),
    SIGNUP_PHYSICAL_ADDRESS_UA("Signup_Physical_address_UA"),
    SIGNUP_GENDER_UA("Signup_gender_UA"),
    SIGNUP_ZIP_CODE_UA("Signup_Zip_Code_UA"),
    SIGNUP_STATE_UA("Signup_state_UA"),
    SIGNUP_COUNTRY_UA("Signup_country_UA"),
    SIGNUP_CUSTOM_FIELD_UA("Signup_custom_field_UA"),
    SIGNUP_EXTERNAL_IDENTIFIER_UA("Signup_external_identifier_UA"),
    SIGNUP_PROF_EXTERNAL_IDENTIFIER_UA("Signup_prof_external_identifier_UA"),
    SIGNUP_TOS_WEB_VIEW_UA("Signup_tos_web_view_UA"),

    /**
     * SIGN_UP and USERNAME carry no _UA suffix. USERNAME gives sign_up_username, distinct from
     * SIGNUP_USERNAME_UA's Signup_Username_UA.
     */
    SIGN_UP("sign_up"),
    USERNAME("sign_up_username"),

    SIGNUP_ORG_WARNING_UA("Signup_org_warning_UA"),

    /**
     * This last entry has no _UA suffix and no trailing comma, so appending another entry needs a
     * comma added after it.
     */
    REG_ORGANIZATION_CODE("Reg_organization_code")
}
