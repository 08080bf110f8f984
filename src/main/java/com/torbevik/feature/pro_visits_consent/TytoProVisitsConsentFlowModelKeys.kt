/*
 * Holds the flow model keys shared by the consent controller and the contact details step. Each
 * value is the object name, an underscore and a suffix, such as
 * TytoProVisitsConsentFlowModelKeys_SHOULD_SEND_CONSENT.
 */
package com.torbevik.feature.pro_visits_consent

object TytoProVisitsConsentFlowModelKeys {

    private const val prefix = "TytoProVisitsConsentFlowModelKeys"

    const val SHOULD_SEND_CONSENT = "${prefix}_SHOULD_SEND_CONSENT"

    const val CONSENT_CONTACT_EMAIL = "${prefix}_CONSENT_CONTACT_EMAIL"

    const val CONSENT_CONTACT_PHONE = "${prefix}_CONSENT_CONTACT_PHONE"
}
