/*
 * Request body for fetchCheckupTip, which sends every requested code in one string.
 */
package com.torbevik.data.api.configuration.model

data class GetCheckupTipPayload(val codes: String)
