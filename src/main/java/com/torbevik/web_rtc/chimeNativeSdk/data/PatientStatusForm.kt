/*
 * Groups a patient status payload with its uuid, action and creation time.
 */
package com.torbevik.web_rtc.chimeNativeSdk.data

data class PatientStatusForm(
    val uuid: String,
    val action: String,
    val data: PatientStatusFormData,
    val createdDate: Long
)
