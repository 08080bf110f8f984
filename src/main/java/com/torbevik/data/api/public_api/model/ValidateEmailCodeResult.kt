/*
 * Holds one ValidateEmailCodeEnumResult as the outcome of an email code check.
 */
package com.torbevik.data.api.public_api.model

data class ValidateEmailCodeResult(
    val result: ValidateEmailCodeEnumResult
)
