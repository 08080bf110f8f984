/*
 * Mutable sub-step model. Title, type and completion are required, while link, text, tutorial and
 * checkup details are nullable and may be missing.
 */
package com.torbevik.domain.models

data class AcademySubStep(
        var title: String,
        var type: String,
        var complete: Boolean,
        var url: String?,
        var instruction: String?,
        var lockMessage: String?,
        var tutorial: String?,
        var troubleshootTutorial: String?,
        var checkupType: AcademyCheckupType?,
        var checkup: AcademyCheckup?
)
