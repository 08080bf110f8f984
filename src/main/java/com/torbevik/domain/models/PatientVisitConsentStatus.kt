/*
 * Defines four patient visit consent states, each carrying a string identical to its constant
 * name.
 */
package com.torbevik.domain.models

enum class PatientVisitConsentStatus(val status: String) {
    CREATED("CREATED"),
    SENT("SENT"),
    APPROVED("APPROVED"),
    DECLINED("DECLINED")
}
