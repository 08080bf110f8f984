/*
 * Creator roles as exact strings; NotificationConsts repeats three with identical values but has
 * no API entry.
 */
package com.torbevik.domain

object CreationRole {
    const val cCreationRolePatient = "PATIENT"
    const val cCreationRoleClinician = "CLINICIAN"
    const val cCreationRoleAssistingClinician = "ASSISTING_CLINICIAN"
    const val cCreationRoleApi = "API"
}
