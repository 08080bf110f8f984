/*
 * Defines the consent gate: a feature flag, a dialog check that calls onContinue, and a
 * send-request flow.
 */
package com.torbevik.feature.pro_visits_consent.domain

import com.torbevik.domain.models.PatientEntry

interface TytoProVisitConsentController {

    val isFeatureEnabled: Boolean

    fun showVisitConsentDialogIfNeeded(patient: PatientEntry, onContinue: () -> Unit)

    fun runSendPatientConsentFlow(patient: PatientEntry)
}
