/*
 * Carries the Agree fields plus consent details; only patientName is nullable.
 */
package com.torbevik.ui.terms.model

data class AgreeConsent(
    val agreement: String,
    var agreed: Boolean,
    val consentId: Long,
    val programName: String,
    val patientName: String?,
    val termOfUseUrl: String
)
