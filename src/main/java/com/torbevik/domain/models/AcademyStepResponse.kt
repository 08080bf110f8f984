/*
 * Holds one step from the steps list in AcademyStepsResponse. Every field is nullable, so callers
 * must handle any value being absent.
 */
package com.torbevik.domain.models

data class AcademyStepResponse(
        val stepId: Int?,
        val substeps: ArrayList<AcademySubStepResponse>?,
        val devicePrivileges: ArrayList<String>?,
        val title: String?,
        val onlyShowIfAllStepsAreDone: Boolean?,
        val type: String?,
        val complete: Boolean?,
        val index: Int?,
        val extraTutorial: String?,
        val alwaysShow: Boolean?,
        val identifier: String?,
        val skipped: Boolean?
)
