/*
 * Holds one named result value and its units, all as strings.
 */
package com.torbevik.domain.models

data class ExternalExamResult(
    var name: String,
    var units: String,
    var value: String,
)
