/*
 * Bundles academy data, a nullable state string and persisted step responses.
 */
package com.torbevik.domain.models

data class AcademyStateResponse(
    val AcademyData: AcademyDataResponse,
    val AcademyState: String?,
    val AcademySteps: List<AcademyPersistanceStepResponse>,
)
