/*
 * Five priority levels stored as single-digit strings, from LOW "1" up to SHOW_STOPPEER "5", so
 * text order matches numeric order.
 */
package com.torbevik.domain.models

object DialogPriority {

    const val SHOW_STOPPEER = "5"

    const val CRITICAL = "4"

    const val HIGH = "3"

    const val MEDIUM = "2"

    const val LOW = "1"
}
