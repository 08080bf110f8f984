/*
 * Immutable value pairing an Int visit id with a disappear time in milliseconds.
 */
package com.torbevik.domain.attach_exams

data class WaitingRoomLastVisitDisappearInfo(val visitId: Int, val disappearTimeMillis: Long)
