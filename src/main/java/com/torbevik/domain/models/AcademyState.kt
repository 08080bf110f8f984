/*
 * Academy state built from AcademyStateResponse: its persisted steps, state text and academy data.
 */
package com.torbevik.domain.models

data class AcademyState(
                        var academySteps: ArrayList<AcademyPersistanceStep>,
                        var academyState: String,
                        var academyData: AcademyStateAcademyData
                        )
