/*
 * Pairs a phone and email as mutable var properties, both non-null strings.
 */
package com.torbevik.domain.models

data class SupportData(
    var phone: String,
    var email : String,
)
