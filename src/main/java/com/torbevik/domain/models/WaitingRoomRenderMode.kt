/*
 * Four waiting-room display choices; one combines place-in-line with average time.
 */
package com.torbevik.domain.models

enum class WaitingRoomRenderMode {
    PLACE_IN_LINE, AVG_TIME, PLACE_IN_LINE_AND_AVG_TIME, SLA
}
