/*
 * Holds the lookup that SignUpStep.handleError uses. errorMap turns server error codes into string
 * resources for the error dialog, and cPatientExternalIdAlreadyExists names the code checked
 * before the map.
 */
@file:JvmName("SignUpStepKt")

package com.torbevik.flows.feature.registration.steps

import com.torbevik.R

/**
 * Unlisted codes fall back to the server message or a generic title; two codes share
 * LOGIN_ERROR_CONTACT_SUPPORT.
 */
internal val errorMap = mapOf(
    "ERROR_USER_AND_PASSWORD_DO_NOT_MATCH" to R.string.LOGIN_FAILED_USER_PASSWORD_TITLE,
    "ERROR_TOTP_DOES_NOT_MATCH" to R.string.LOGIN_ERROR_VERIFY_LOCAL_TIME,
    "ERROR_USER_IS_DISABLED" to R.string.LOGIN_ERROR_ACCOUNT_LOCKED,
    "ERROR_LOGIN_FROM_IP_IS_BLOCKED" to R.string.LOGIN_ERROR_IP_LOCKED,
    "ERROR_REQUEST_FORBIDDEN" to R.string.LOGIN_ERROR_CONTACT_SUPPORT,
    "ERROR_OBJECT_ALREADY_EXISTS" to R.string.CREATE_USER_USER_ALREADY_EXISTS,
    "ERROR_INVALID_ARGUMENT" to R.string.CREATE_USER_NAME_FORMAT_ERROR_MESSAGE,
    "ERROR_MIN_USER_PATIENT_AGE" to R.string.error_min_user_patient_age,
    "ERROR_REGISTRATION_CODE_WAS_ALREADY_USED" to R.string.REGISTRATION_CODE_EXPIRED_ERROR,
    "ERROR_USER_CANNOT_LOGIN_TO_APPLICATION" to R.string.LOGIN_ERROR_CONTACT_SUPPORT
)

const val cPatientExternalIdAlreadyExists = "ERROR_PATIENT_EXTERNAL_IDENTIFIER_ALREADY_EXISTS"
