/*
 * Mutable holder of a single non-null checkup type string.
 */
package com.torbevik.domain.models

data class AcademyCheckupType(
    var checkupType: String
)
