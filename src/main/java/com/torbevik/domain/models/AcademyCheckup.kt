/*
 * Mutable checkup holder with a type and a step, both non-null.
 */
package com.torbevik.domain.models

data class AcademyCheckup(
    var type: String,
    var step: String
)
