/*
 * Text url constants for getTextUrl to resolve into partner-dependent text.
 */
package com.torbevik.domain.text

object TextUrlKeys {
    const val TEXT_PARTNER_APP_NAME = "tytoText://partnerAppName"
    const val TEXT_PARTNER_APP_NAME_OR_HEALTHCARE_URL = "tytoText://partnerAppNameOrHealthcare"
}
