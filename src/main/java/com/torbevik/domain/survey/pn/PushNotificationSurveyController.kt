/*
 * Declares checking for, running and deleting a push-notification survey.
 */
package com.torbevik.domain.survey.pn

interface PushNotificationSurveyController {
    fun hasPushNotificationSurvey(): Boolean

    fun runPushNotificationSurvey()

    fun deleteSurveyByToken(token: String)
}
