/*
 * Pairs an identifier string with a credentials flag that defaults to true.
 */
package com.torbevik.data.api.visit.model

data class CurrentParticipantsPayload(var identifier: String, var withCredentials: Boolean = true)
