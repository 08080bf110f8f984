/*
 * Holds clinician fields that may each be null; toPrivateClinicianEntry turns them into a non-null
 * PrivateClinicianEntry.
 */
package com.torbevik.domain.models

/**
 * In the entry, id becomes clinicianId and phone becomes phoneNumber.
 */
data class PrivateClinicianResponse(val id : Int?,
                                    val firstName : String?,
                                    val lastName : String?,
                                    val phone: String?,
                                    val email: String?,
                                    val specialty : String?,
                                    val source : String?)
