/*
 * Wraps the single status string carried inside a patient status form.
 */
package com.torbevik.web_rtc.chimeNativeSdk.data

data class PatientStatusFormData(
    val status: String
)
