/*
 * Two enum keys naming string parameters for a consent form.
 */
package com.torbevik.domain.models

enum class UserParamsString {
    CONSENT_FORM_URL, CONSENT_FORM_URL_COMPLETION_REGEX,
}
