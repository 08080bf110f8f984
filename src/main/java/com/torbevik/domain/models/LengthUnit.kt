/*
 * Names the two length units a measurement can use, CM and IN.
 */
package com.torbevik.domain.models

enum class LengthUnit {
    CM,
    IN
}
