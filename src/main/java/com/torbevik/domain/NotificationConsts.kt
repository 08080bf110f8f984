/*
 * String constants for notifications, grouped as event identifiers, payload key names, event code
 * values, visit and patient field keys, creation roles, a default clinician name and flag keys.
 * Many values equal those in DataKeys and CreationRole, so either constant reads the same field.
 */
package com.torbevik.domain

object NotificationConsts {



    /**
     * Event identifiers whose values are uppercase words joined by underscores.
     */
    const val cEventSupportNotification = "SUPPORT_NOTIFICATION"
    const val cEventAssistingClinicianReplacement = "ASSISTING_CLINICIAN_REPLACEMENT"
    const val cEventConsentStatusUpdated = "CONSENT_STATUS_UPDATED"


    /**
     * Payload key names plus the literal success; EVENT_CODE is the key under which an event code
     * is read.
     */
    const val cSuccess = "success"
    const val cMessageIdentifierKey = "messageIdentifier"
    const val cTextKey = "text"
    const val cTitleKey = "title"
    const val cEventCodeKey = "EVENT_CODE"


    /**
     * Event code values, compared as exact strings against the value found under the event code
     * key.
     */
    const val cEventCodeVisitCreated = "VISIT_CREATED"
    const val cEventCodeVisitReassigned = "VISIT_REASSIGNED"
    /**
     * The value spells CANCELLED with two Ls, unlike the constant name.
     */
    const val cEventCodeVisitCanceled = "VISIT_CANCELLED"
    const val cEventCodeVisitStarted = "VISIT_STARTED"
    const val cEventCodeVisitCompleted = "VISIT_COMPLETED"
    const val cEventCodeVisitFollowup = "VISIT_FOLLOWUP"
    const val cEventCodeScheduledVisit = "SCHEDULED_VISIT"
    const val cEventCodeVisitPriorityUpdated = "VISIT_PRIORITY_UPDATED"
    /**
     * The value is UNIDENTIFIED_EXAM_CREATED, not a pending status.
     */
    const val cEventCodeUnidentifiedExamsPending = "UNIDENTIFIED_EXAM_CREATED"
    const val cEventCodeVisitAssigned = "VISIT_ASSIGNED"
    const val cEventCodeAdminNotification = "ADMIN_NOTIFICATION"
    const val cEventCodeOrganizationNotLinked = "ORGANIZATION_NOT_LINKED"
    const val cEventCodeServerNotification = "SERVER_NOTIFICATION"
    /**
     * Join events use VISIT_JOIN_REQUEST and survey events use SURVEY_INVITATION, so values differ
     * from the constant names.
     */
    const val cEventCodeJoin = "VISIT_JOIN_REQUEST"
    const val cEventCodeSurveyTrigger = "SURVEY_INVITATION"
    const val cEventCodeTeladocConsultationLockedStandard = "TELADOC_CONSULTATION_LOCKED_STANDARD"
    const val cEventCodeTeladocConsultationLockedPhoneCall = "TELADOC_CONSULTATION_LOCKED_PHONE_CALL"
    const val cEventCodeDeviceAddressChanged = "DEVICE_ADDRESS_CHANGE"
    const val cEventCodeDevicePairingFailedDueToLock = "DEVICE_PAIRING_FAILURE_DUE_TO_LOCK"
    const val cEventCodeForAnalyticsKey = "EVENT_CODE_ANALYTICS"
    const val cEventCodeIsJoinRequest = "IS_JOIN_REQUEST"


    /**
     * Visit field keys; visitId, status, statusReason, createdByRole, isOnline and consentDate
     * equal the DataKeys values.
     */
    const val cVisitIDKey = "visitId"
    const val cVisitExternalIdentifier = "visitExternalIdentifier"
    const val cVisitRecommendation = "recommendation"
    const val cVisitDiscussion = "discussion"
    const val cVisitStatusKey = "status"
    const val cVisitStatusReasonKey = "statusReason"
    const val cCreationRoleKey = "createdByRole"
    const val cUserKey = "createdByUsername"
    const val cVisitHasNotesKey = "hasNotes"
    const val cIsOnlineKey = "isOnline"
    const val cConsentDate = "consentDate"


    /**
     * Same three role strings as CreationRole; API is not repeated here.
     */
    const val cCreationRolePatient = "PATIENT"
    const val cCreationRoleClinician = "CLINICIAN"
    const val cCreationRoleAssistingClinician = "ASSISTING_CLINICIAN"


    const val cPatientNameKey = "patientName"
    const val cPatientIDKey = "patientId"
    /**
     * The patient external ID key holds internalIdentifier, not an external name.
     */
    const val cPatientExternalIDKey = "internalIdentifier"


    const val cClinicianNameKey = "clinicianName"
    /**
     * A readable display text rather than a key, unlike the other constants.
     */
    const val cClinicianDefaultName = "The clinician"


    /**
     * Flag keys whose values repeat their own constant names.
     */
    const val cShowNoisyJoinVisitScreenKey = "cShowNoisyJoinVisitScreenKey"
    const val cNoisyJoinVisitScreenShowedKey = "cNoisyJoinVisitScreenShowedKey"
    const val cIsRunFromPairingWelcomeFlowController = "cIsRunFromPairingWelcomeFlowController"
}
