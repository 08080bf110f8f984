/*
 * Mutable settings holder whose single flag defaults to true when omitted.
 */
package com.torbevik.domain.models

data class UserAdditionalSettings(var isFirstTimeBpCcm: Boolean = true)
