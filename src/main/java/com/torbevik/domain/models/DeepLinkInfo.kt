/*
 * A mutable data class carries patient, visit and account details with a flow name; every property
 * has a default (-1 ids, empty strings, nulls), so an instance can be created empty and then
 * filled field by field.
 */
package com.torbevik.domain.models

import java.util.Date

/**
 * As a data class, equality and hashCode cover every constructor property, including the nested
 * patient and the mutable Date.
 */
data class DeepLinkInfo(
    var patientId: Int = -1,
    var visitId: Int = -1,
    var patient: Patient? = null,
    var flow: String = "",
    var useTytoDevice: Boolean = true,
    var isDeeplink: Boolean = false,
    var isEpic: Boolean = false,
    var patientIdentifier: String = "",
    var visitIdentifier: String = "",
    var accountIdentifier: String = "",
    var logoutUrl: String = "",
    var patientFirstName: String? = null,
    var patientLastName: String? = null,
    var patientDateOfBirth: Date? = null,
    var patientGender: Gender? = null
) {

    companion object {
        const val FLOW_SSO = "SSO"
        const val FLOW_EMAIL_LOGIN = "EMAIL_LOGIN"

        const val FLOW_PATIENT_SETUP = "EXTERNAL_PATIENT_SETUP"
        const val FLOW_PATIENT_OFFLINE = "EXTERNAL_PATIENT_OFFLINE"
        const val FLOW_PATIENT_ONLINE = "EXTERNAL_PATIENT_ONLINE"
        const val FLOW_DEVICE_CONNECTIVITY = "EXTERNAL_CONNECTIVITY"
    }
}
