/*
 * Four constants naming clinician availability states, each ordinal fixed by declaration order.
 */
package com.torbevik.domain.models

enum class ClinicianStatus {
    BUSY,
    UNAVAILABLE,
    ON_CALL,
    AVAILABLE;
}
