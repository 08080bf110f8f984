/*
 * Groups sub-step type names as compile-time string constants, each value spelled the same as its
 * constant's name.
 */
package com.torbevik.domain.models

object AcademySubstepType {
    const val SUBSTEP_CONGRATS = "SUBSTEP_CONGRATS"
    const val SUBSTEP_VIDEO = "SUBSTEP_VIDEO"
    const val SUBSTEP_FEEDBACK = "SUBSTEP_FEEDBACK"
    const val SUBSTEP_CHECKUP = "SUBSTEP_CHECKUP"
    const val SUBSTEP_FINAL = "SUBSTEP_FINAL"
    const val SUBSTEP_PRE_CHECKUP = "SUBSTEP_PRE_CHECKUP"
    const val SUBSTEP_STATE = "SUBSTEP_STATE"
}
