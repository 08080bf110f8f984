/*
 * Immutable wrapper holding one non-null data value, so equality compares that value.
 */
package com.torbevik.domain.models

data class OneTimeDeeplinkTokenResult(
    val data: OneTimeDeeplinkTokenResultData
)
