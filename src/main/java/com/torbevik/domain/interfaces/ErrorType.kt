/*
 * Error categories carried by NativeError: general and specific failures, plus SMS login and SMS
 * MFA cases.
 */
package com.torbevik.domain.interfaces

enum class ErrorType {
    GENERAL,
    SPECIFIC,
    SMS_LOGIN_WAITING_FOR_CODE,
    SMS_LOGIN_USER_AND_PHONE_NOT_MATCH_ERROR,
    SMS_LOGIN_VERIFICATION_CODE_ERROR,
    SMS_ERROR_MISSING_SMS_MFA,
    SMS_ERROR_MFA_NOT_MATCH
}
