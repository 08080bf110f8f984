/*
 * Holds one detected box with corner coordinates, a separate width and height, a confidence and a
 * class, and computes area, overlap, IoU and center from them.
 */
package com.torbevik.domain.ocr

import kotlin.math.max
import kotlin.math.min

data class BoundingBox(
    val x1: Float,
    val y1: Float,
    val x2: Float,
    val y2: Float,
    val width: Float,
    val height: Float,
    val confidence: Float,
    val classIndex: Int,
    val className: String
) {
    /**
     * Uses the stored width and height rather than x2 - x1 and y2 - y1, so the two must agree for
     * IoU to be consistent.
     */
    fun area(): Float = width * height

    fun calculateIntersectionArea(anotherBox: BoundingBox): Float {
        val intersectionX1 = max(x1, anotherBox.x1)
        val intersectionY1 = max(y1, anotherBox.y1)
        val intersectionX2 = min(x2, anotherBox.x2)
        val intersectionY2 = min(y2, anotherBox.y2)

        // Clamping to zero gives 0 for boxes that do not overlap; for (0,0,4,4) and (2,2,6,6) the
        // overlap is 2 by 2, area 4.
        val intersectionWidth = max(0f, intersectionX2 - intersectionX1)
        val intersectionHeight = max(0f, intersectionY2 - intersectionY1)

        return intersectionWidth * intersectionHeight
    }

    fun calculateIoU(anotherBox: BoundingBox): Float {
        val intersectionArea = calculateIntersectionArea(anotherBox)
        // For the same boxes the union is 16 + 16 - 4 = 28, so IoU is 4 / 28, about 0.14.
        val unionArea = width * height + anotherBox.width * anotherBox.height - intersectionArea
        return intersectionArea / unionArea
    }

    fun getCenter(): Point = Point((x1 + width / 2), (y1 + height / 2))
}
