/*
 * Carries the same flag as a nullable String rather than Boolean.
 */
package com.torbevik.domain.models

data class UserAdditionalSettingsResponse(val isFirstTimeBpCcm: String?)
