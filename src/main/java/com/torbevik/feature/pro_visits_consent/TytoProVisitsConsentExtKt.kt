/*
 * Gates the pro visits consent feature. It is on only when the user is a pro user and the user
 * params enable annual consent.
 */
package com.torbevik.feature.pro_visits_consent

import com.torbevik.domain.settings.SettingsManager

fun SettingsManager.enableProVisitsConsentFeature(): Boolean {
    val proUser = isProUser()
    val enableAnnualConsent = getUserParams().enableAnnualConsent
    return proUser && enableAnnualConsent
}
