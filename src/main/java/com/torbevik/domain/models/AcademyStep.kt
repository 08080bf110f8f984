/*
 * Describes one academy step as a mutable data class holding its substeps, device privileges and
 * completion flags.
 */
package com.torbevik.domain.models

/**
 * Both trailing display flags are nullable Booleans, so callers must treat null apart from false.
 */
data class AcademyStep(var type: String,
                       var stepId: Int,
                       var identifier: String?,
                       var title: String,
                       var substeps: List<AcademySubStep>,
                       var devicePrivileges:List<String>,
                       var extraTutorial: String?,
                       var complete:Boolean,
                       var checkupType:String,
                       var skipped:Boolean,
                       var index:Int,
                       var alwaysShow:Boolean?,
                       var onlyShowIfAllStepsAreDone:Boolean?)
