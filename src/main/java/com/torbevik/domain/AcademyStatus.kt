/*
 * Academy progress states as exact string codes; the not-complete exit state is EXIT.
 */
package com.torbevik.domain

object AcademyStatus {
    const val ACADEMY_STATE_EXIT_NOT_COMPLETE = "EXIT"
    const val ACADEMY_STATE_PROGRESS = "IN_PROGRESS"
    const val ACADEMY_STATE_COMPLETE = "COMPLETED"
    const val ACADEMY_STATE_DISMISSED = "DISMISSED"
}
