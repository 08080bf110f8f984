/*
 * Handles UNIDENTIFIED_EXAM_CREATED pushes by recording in the exams manager that unidentified
 * exams exist; it never claims a tap.
 */
package com.torbevik.domain.notifications.handler.unidentified_exams

import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsState

class TytoUnidentifiedExamPushNotificationHandler(
    private val unidentifiedExamsManager: UnidentifiedExamsManager,
) : TytoPushNotificationHandler {
    override fun canHandleNotification(data: Map<String, String>): Boolean {
        val eventCode = data.safeExtract("EVENT_CODE", "")
        return eventCode == "UNIDENTIFIED_EXAM_CREATED"
    }

    override fun handle(data: Map<String, String>): Boolean {
        // Other event codes return false so another handler can take them; a match sets the state
        // to true and reports the push handled.
        if (!canHandleNotification(data)) return false

        unidentifiedExamsManager.updateUnidentifiedExamsState(
            UnidentifiedExamsState.UNIDENTIFIED_EXAMS_EXIST,
            true,
        )
        return true
    }

    /**
     * Always false, whatever the payload.
     */
    override fun handleClick(data: Map<String, String>): Boolean = false
}
