/*
 * Body for sendDigits, carrying the digit string for an attendee's SIP call.
 */
package com.torbevik.data.api.call_participant.model

data class TytoSendDigitsPayload(
    val digits: String
)
