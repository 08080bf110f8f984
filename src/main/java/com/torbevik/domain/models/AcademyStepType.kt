/*
 * String identifiers for each kind of academy step. Each constant's value equals its own name, so
 * it reads the same when logged or compared.
 */
package com.torbevik.domain.models

object AcademyStepType {
    const val ACADEMY_STEP_INTRO: String = "ACADEMY_STEP_INTRO"
    const val ACADEMY_STEP_HEART: String = "ACADEMY_STEP_HEART"
    const val ACADEMY_STEP_LUNGS: String = "ACADEMY_STEP_LUNGS"
    const val ACADEMY_STEP_EAR: String = "ACADEMY_STEP_EAR"
    const val ACADEMY_STEP_THROAT: String = "ACADEMY_STEP_THROAT"
    const val ACADEMY_STEP_CONGRATS: String = "ACADEMY_STEP_CONGRATS"
    const val ACADEMY_STEP_FINAL: String = "ACADEMY_STEP_FINAL"
}
