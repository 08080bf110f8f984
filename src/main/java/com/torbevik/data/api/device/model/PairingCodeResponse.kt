/*
 * Pairing reply, with empty strings and -1 as defaults when a value is unset.
 */
package com.torbevik.data.api.device.model

data class PairingCodeResponse(val pairingCode: String = "", val conferenceIdentifier: String = "", val expirationPeriod: Int = -1)
