/*
 * Wraps the step list read from the TYTO_ACADEMY_STEPS key, which stays null when nothing is read
 * into it.
 */
package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName

data class AcademyStepsResponse(
        @SerializedName("TYTO_ACADEMY_STEPS")
        var steps: List<AcademyStepResponse>? = null)
