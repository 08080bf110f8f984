package com.torbevik.domain.ocr

/**
 * A point in the coordinates of the detection boxes.
 */
data class Point(
    val x: Float,
    val y: Float
)
