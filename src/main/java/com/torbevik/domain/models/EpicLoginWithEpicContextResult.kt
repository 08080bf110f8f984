/*
 * Mutable holder for the token returned by an Epic-context login.
 */
package com.torbevik.domain.models

data class EpicLoginWithEpicContextResult(
    var token: String? = null
)
