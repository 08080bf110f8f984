/*
 * Lowercase status strings, so an exact comparison with uppercase input does not match.
 */
package com.torbevik.domain

object ImnaStatus {
    const val IMNA_STATUS_PENDING = "pending"
    const val IMNA_STATUS_COMPLETE = "complete"
}
