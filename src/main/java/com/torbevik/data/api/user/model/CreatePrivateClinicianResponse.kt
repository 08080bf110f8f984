/*
 * Response model holding a private clinician id, defaulting to -1.
 */
package com.torbevik.data.api.user.model

data class CreatePrivateClinicianResponse(
    val privateClinicianId: Int? = -1,
)
