package com.torbevik.domain.models

/**
 * Holds an academy step together with its state and position
 */
data class AcademyProgressItem(var academyStep: AcademyStep,var state:Int,var position:Int)
