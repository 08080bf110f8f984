/*
 * Field names used as keys for visit, patient and user data; several share exact values with
 * NotificationConsts.
 */
package com.torbevik.domain

object DataKeys {
    const val cIsOnlineKey = "isOnline"
    const val cPatientNameKey = "patientName"
    const val cPatientIDKey = "patientId"
    const val cConsentDate = "consentDate"
    const val cVisitIDKey = "visitId"
    const val cVisitStatusKey = "status"
    const val cVisitStatusReasonKey = "statusReason"
    const val cCreationRoleKey = "createdByRole"
    const val cUserId = "userId"
    /**
     * The constant is named for survey push notifications, but the key string it holds is
     * accessCode.
     */
    const val cSurveyPushNotificationKey = "accessCode"
    /**
     * The value repeats the constant's own name rather than a short field name.
     */
    const val cShowNoisyJoinVisitScreenKey = "cShowNoisyJoinVisitScreenKey"
    const val cTitle = "title"
    const val cContent = "content"
}
