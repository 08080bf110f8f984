/*
 * Integer codes for a step's progress, where 0 means undefined.
 */
package com.torbevik.domain.models

object AcademyStepState {
    const val ACADEMY_STEP_STATE_UNDEFINED: Int = 0;
    const val ACADEMY_STEP_STATE_CURRENT: Int = 1
    const val ACADEMY_STEP_STATE_COMPLETE: Int = 2;
}
