/*
 * Three call states that a phone can report, with NA kept as its own value beside FREE and
 * IN_A_CALL.
 */
package com.torbevik.domain.models

enum class PhoneState {
    IN_A_CALL,
    FREE,
    NA
}
