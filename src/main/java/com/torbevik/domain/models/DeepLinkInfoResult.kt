/*
 * Holds deep-link data as it arrives, with every field nullable so missing values stay null.
 * toDeepLinkInfo in DeepLinkInfoResultKt turns it into a DeepLinkInfo.
 */
package com.torbevik.domain.models

import java.util.Date

data class DeepLinkInfoResult(
    var patientId: Int? = null,
    var visitId: Int? = null,
    var patient: PatientResult? = null,
    var flow: String? = null,
    var useTytoDevice: Boolean? = null,
    var IS_DEEPLINK: Boolean? = null,
    var IS_EPIC: Boolean? = null,
    var patientIdentifier: String? = null,
    var visitIdentifier: String? = null,
    var accountIdentifier: String? = null,
    var logoutUrl: String? = null,
    var patientFirstName: String? = null,
    var patientLastName: String? = null,
    var patientDateOfBirth: Date? = null,
    var patientGender: String? = null,
)
