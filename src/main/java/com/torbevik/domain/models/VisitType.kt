/*
 * Visit kinds, each carrying a status string identical to its constant name.
 */
package com.torbevik.domain.models

enum class VisitType(val status: String) {
    VIDEO("VIDEO"),
    PHONE("PHONE"),
    TYTO("TYTO"),
    ON_SITE("ON_SITE")
}
