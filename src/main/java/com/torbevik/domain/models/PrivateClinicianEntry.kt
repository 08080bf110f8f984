/*
 * Non-null, mutable clinician record; toPrivateClinicianEntry fills it from a
 * PrivateClinicianResponse.
 */
package com.torbevik.domain.models

data class PrivateClinicianEntry(
    var clinicianId: Int,
    var firstName: String,
    var lastName: String,
    var email: String,
    var phoneNumber: String,
    var specialty: String,
    var source: String)
