/*
 * Maps a nullable clinician response to a non-null entry.
 */
@file:JvmName("PrivateClinicianResponseKt")

package com.torbevik.domain.models

fun PrivateClinicianResponse.toPrivateClinicianEntry() : PrivateClinicianEntry {
    // A null id becomes -1 and null strings become empty; arguments are positional, so email comes
    // before phone.
    return PrivateClinicianEntry(
        this.id ?: -1,
        this.firstName ?: "",
        this.lastName?: "",
        this.email ?: "",
        this.phone ?: "",
        this.specialty ?: "",
        this.source ?: "")
}
