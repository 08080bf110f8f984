/*
 * Enumerates three visit creation app values: UNCHANGED, TYTO and EXTERNAL.
 */
package com.torbevik.domain.models

enum class VisitCreationApp {
    UNCHANGED,
    TYTO,
    EXTERNAL
}
