/*
 * Gathers the error strings as const vals in one object, so code can compare a received code with
 * a named constant instead of a literal. Most values start with ERROR_, but the SMS login codes
 * start with LOGIN_VIA_SMS_CODE_ and two delete codes start with CANNOT_DELETE_, so a prefix test
 * alone does not catch every code here. Because const vals are inlined where they are used,
 * changing a value means rebuilding the callers.
 */
package com.torbevik.domain

object ServerError {
    const val cInvalidSessionError = "ERROR_INVALID_SESSION"
    const val cUserAndPasswordNotMatchError = "ERROR_USER_AND_PASSWORD_DO_NOT_MATCH"
    const val cForbiddenError = "ERROR_REQUEST_FORBIDDEN"
    const val cDataFormatError = "ERROR_INVALID_ARGUMENT"
    const val cMissingArgumentError = "ERROR_MISSING_ARGUMENT"
    /**
     * This value is cMissingArgumentError's value plus _CUSTOM_FIELD, so a startsWith test on the
     * shorter code would match both.
     */
    const val cMissingArgumentCustonFieldError = "ERROR_MISSING_ARGUMENT_CUSTOM_FIELD"
    const val cArgumentLength = "ERROR_ARGUMENT_LENGTH"
    const val cInvalidComponent = "ERROR_INVALID_COMPONENT"
    const val cIncompatibleVersion = "ERROR_INCOMPATIBLE_VERSION"
    const val cDisabledUserError = "ERROR_USER_IS_DISABLED"
    const val cInvalidComponentVersion = "ERROR_INVALID_COMPONENT_VERSION"
    const val cObjectAlreadyExistsError = "ERROR_OBJECT_ALREADY_EXISTS"
    const val cPatientAlreadyOnQueueError = "ERROR_PATIENT_IS_ON_ANOTHER_QUEUE"
    const val cParticipantEngagedError = "ERROR_PARTICIPANT_ENGAGED"

    //password erros
    const val cPasswordNotMatchError = "ERROR_PASSWORD_DOES_NOT_MATCH"
    const val cPasswordWithPersDetailsError = "ERROR_PASSWORD_CONTAINS_PERSONAL_DETAILS"
    const val cPasswordEasilyGuessedError = "ERROR_PASSWORD_EASILY_GUESSED"
    const val cPasswordRepeatingLettersError = "ERROR_PASSWORD_REPEATING_LETTERS_FOUND"
    const val cPasswordConsecutiveLettersError = "ERROR_PASSWORD_CONSECUTIVE_LETTERS_FOUND"
    const val cPasswordQwertyFound = "ERROR_PASSWORD_QWERTY_FOUND"
    const val cPasswordReuseError = "ERROR_PASSWORD_REUSE"

    const val cPasswordExpiredError = "ERROR_PASSWORD_HAS_EXPIRED"
    const val cInvalidTotpError = "ERROR_TOTP_DOES_NOT_MATCH"
    const val cErrorSmsMfaNotMatch = "ERROR_SMS_MFA_DOES_NOT_MATCH"
    const val cErrorSmsNotProvided = "ERROR_SMS_NOT_PROVIDED"

    const val cUserAgeError = "ERROR_MIN_USER_PATIENT_AGE"
    const val cUserCannotLoginToFlavorAppError = "ERROR_USER_CANNOT_LOGIN_TO_FLAVORED_APP"
    const val cUserCannotLoginError = "ERROR_USER_CANNOT_LOGIN_TO_APPLICATION"
    const val cInvalidExternalId = "ERROR_INVALID_ARGUMENT_EXTERNAL_IDENTIFIER"
    const val cClinicianIsNotAvailableError = "ERROR_CLINICIAN_IS_NOT_AVAILABLE"
    const val cPermissionDeniedError = "ERROR_PERMISSION_DENIED"
    /**
     * This code and cUserAndPhoneNotMatchError share the LOGIN_VIA_SMS_CODE_ prefix instead of
     * ERROR_, so matching must use the exact string.
     */
    const val cLoginViaSMSCodeVerificationCodeIsIncorrect = "LOGIN_VIA_SMS_CODE_VERIFICATION_CODE_IS_INCORRECT"

    const val cRegistrationCodeAlreadyUsedError = "ERROR_REGISTRATION_CODE_WAS_ALREADY_USED"

    const val cErrorMissingArgumentPhoneCode = "ERROR_MISSING_ARGUMENT_PHONE_CODE"
    const val cBlockedIPError = "ERROR_LOGIN_FROM_IP_IS_BLOCKED"
    const val cPatientCanNotCancelViewedVisitError = "ERROR_PATIENT_CANNOT_CANCEL_VIEWED_VISIT"
    const val cUserAndPhoneNotMatchError = "LOGIN_VIA_SMS_CODE_USER_AND_PHONE_NOT_MATCH"
    /**
     * This differs from cPatientDeletePrimaryError below, whose value adds an ERROR_ prefix; the
     * two strings are not equal, so a check against one will not match the other.
     */
    const val cPatientCannotDeletePrimaryError = "CANNOT_DELETE_PRIMARY_PATIENT"
    const val cErrorLoginAttemptDuringMaintenance = "ERROR_LOGIN_ATTEMPT_DURING_MAINTENANCE"
    const val cErrorInternetConnection = "ERROR_INTERNET_CONNECTION"

    /**
     * Plain readable text, not an upper-case code like the rest.
     */
    const val cErrorLoginAttemptDuringMaintenanceDescription = "Please try again later"
    const val cErrorEmailNotValidated = "ERROR_EMAIL_NOT_VALIDATED"
    const val cErrorCannotMergeAccountsWithDifferentOrganizations = "ERROR_CANNOT_MERGE_ACCOUNTS_WITH_DIFFERENT_ORGANIZATIONS"
    const val cEpicErrorCannotCreateVisitWithoutPatientIdentifiers = "ERROR_CANNOT_CREATE_VISIT_WITHOUT_PATIENT_IDENTIFIERS"

    /**
     * This shares the CANNOT_DELETE_ prefix with cPatientCannotDeletePrimaryError but ends in
     * SELF, so it is a separate code.
     */
    const val cPatientDeletePrimarySelfError = "CANNOT_DELETE_PRIMARY_SELF"
    const val cPatientDeletePrimaryError = "ERROR_CANNOT_DELETE_PRIMARY_PATIENT"

    const val cPatientExternalIdAlreadyExists = "ERROR_PATIENT_EXTERNAL_IDENTIFIER_ALREADY_EXISTS"
}
