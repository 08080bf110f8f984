/*
 * Gives each OpenID login event a fixed string, and every string starts with open_id_. The string
 * is read through the value property of IAnalyticsActionNames. @Parcelize requires that interface
 * to make the enum Parcelable, so constants can be put in a Bundle or Intent.
 */
package com.torbevik.domain.generated

import kotlinx.parcelize.Parcelize

@Parcelize
enum class OpenIdLoginActionNames(override val value: String) : IAnalyticsActionNames {
    SUCCESS_SESSION_CREATED("open_id_login_success_session_created"),
    ERROR_NO_SESSION("open_id_login_error_no_session"),
    FROM_DEEP_LINK("open_id_login_form_deep_link"),
    ERROR("open_id_login_error"),
    ERROR_MISSING_INFO("open_id_login_error_missing_information"),
    ERROR_TYTO_ERROR("open_id_login_tyto_error"),
    CANCEL("open_id_login_cancel"),
    REG_NAVIGATE_TO_PARTNER_APP("open_id_login_registration_navigate_to_partner_app"),
    MBSD_BROWSER_SELECTED_STARTING_AUTH_PROCESS("open_id_login_mbsd_browser_selected_starting_auth_process"),
    MBSD_CANCEL("open_id_login_mbsd_cancel"),
    /**
     * This value starts with open_id_tyto, not open_id_login, so a match on the open_id_login_
     * prefix misses it.
     */
    TYTO_FIRST_UI("open_id_tyto_first_ui"),
    POP_UP("open_id_login_screen_pop_up")

}
