/*
 * Each vibration type carries a LongArray of timings: NONE holds one zero, SHORT four values, LONG
 * seventeen.
 */
package com.torbevik.domain.models

enum class VibroType(val vibrateTime: LongArray) {
    NONE(longArrayOf(0)),
    SHORT(longArrayOf(100, 400, 400, 400)),
    LONG(longArrayOf(
        100, 400, 400,
                400, 400, 400,
                400, 400, 400,
        400, 400, 400,
        400, 400, 400,
        400, 400)),
}
